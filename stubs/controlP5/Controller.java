// Replacement of controlP5 for this program: what every control has, its place, size, colours and value.
package controlP5;

import processing.core.PApplet;

public abstract class Controller<T extends Controller<T>> {

	final ControlP5 cp5;
	private final String name;
	float x, y, width, height, value;
	int colorBackground, colorForeground, colorActive, colorCaptionLabel = 0xffffffff;

	Controller(ControlP5 cp5, String name) {
		this.cp5 = cp5;
		this.name = name;
	}

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}

	public T setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		return self();
	}

	public T setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return self();
	}

	public T setColorBackground(int color) {
		colorBackground = color;
		return self();
	}

	public T setColorForeground(int color) {
		colorForeground = color;
		return self();
	}

	public T setColorActive(int color) {
		colorActive = color;
		return self();
	}

	public T setColorCaptionLabel(int color) {
		colorCaptionLabel = color;
		return self();
	}

	public String getName() {
		return name;
	}

	public float getValue() {
		return value;
	}

	/** Takes a mouse press at (mx, my) when it lies on this control. */
	boolean press(float mx, float my) {
		return mx >= x && mx < x + width && my >= y && my < y + height;
	}

	void drag(float dx, float dy) {
	}

	abstract void draw(PApplet p);
}
