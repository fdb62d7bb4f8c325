// Replacement of controlP5's Label for this program: a control's text and its margins.
package controlP5;

public class Label {

	String text = "";
	private final Style style = new Style();

	public Label set(String text) {
		this.text = text;
		return this;
	}

	public Style style() {
		return style;
	}

	public static class Style {
		public int marginTop, marginLeft;
	}
}
