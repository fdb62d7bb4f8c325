// Replacement of controlP5's Textarea for this program: text wrapped inside a coloured box.
package controlP5;

import processing.core.PApplet;
import processing.core.PFont;

public class Textarea extends Controller<Textarea> {

	private PFont font;
	private int lineHeight, color;
	private String text = "";

	Textarea(ControlP5 cp5, String name) {
		super(cp5, name);
	}

	public Textarea setFont(PFont font) {
		this.font = font;
		return this;
	}

	public Textarea setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
		return this;
	}

	public Textarea setColor(int color) {
		this.color = color;
		return this;
	}

	public Textarea setText(String text) {
		this.text = text;
		return this;
	}

	@Override
	void draw(PApplet p) {
		p.noStroke();
		p.fill(colorBackground);
		p.rect(x, y, width, height);
		p.fill(color);
		p.textFont(font);
		p.textLeading(lineHeight);
		p.textAlign(PApplet.LEFT, PApplet.TOP);
		// Text that overflows the box is cut off; controlP5's Textarea scrolls instead.
		p.text(text, x + 2, y + 2, width - 4, height - 4);
	}
}
