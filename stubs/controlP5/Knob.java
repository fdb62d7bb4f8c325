// Replacement of controlP5's Knob for this program: a dial turned by dragging the mouse.
package controlP5;

import processing.core.PApplet;

public class Knob extends Controller<Knob> {

	private static final float START = PApplet.PI * 0.75f, SWEEP = PApplet.PI * 1.5f;
	/** Pixels of mouse movement that turn the knob through its whole range. */
	private static final float DRAG_RANGE = 100;

	private float min, max = 1, turned, radius, tickMarkLength;
	private int tickMarks, dragDirection;
	private boolean snap;

	Knob(ControlP5 cp5, String name) {
		super(cp5, name);
	}

	public Knob setRange(float min, float max) {
		this.min = min;
		this.max = max;
		return this;
	}

	/** Sets the value without calling the sketch. */
	public Knob setValue(float value) {
		// controlP5's own setValue broadcasts the change to the sketch's handlers; this stub calls
		// nothing.
		this.value = turned = value;
		return this;
	}

	public Knob setNumberOfTickMarks(int tickMarks) {
		this.tickMarks = tickMarks;
		return this;
	}

	public Knob setRadius(float radius) {
		this.radius = radius;
		width = height = 2 * radius;
		return this;
	}

	public Knob setTickMarkLength(float tickMarkLength) {
		this.tickMarkLength = tickMarkLength;
		return this;
	}

	public Knob snapToTickMarks(boolean snap) {
		this.snap = snap;
		return this;
	}

	public Knob setDragDirection(int dragDirection) {
		this.dragDirection = dragDirection;
		return this;
	}

	@Override
	void drag(float dx, float dy) {
		turned = PApplet.constrain(turned + (dragDirection == 0 ? dx : -dy) * (max - min) / DRAG_RANGE, min, max);
		float v = turned;
		if (snap) {
			v = min + Math.round((turned - min) * tickMarks / (max - min)) * (max - min) / tickMarks;
		}
		if (v != value) {
			value = v;
			cp5.changed(this);
		}
	}

	@Override
	void draw(PApplet p) {
		float cx = x + radius, cy = y + radius;
		p.noStroke();
		p.fill(colorBackground);
		p.ellipse(cx, cy, 2 * radius, 2 * radius);
		p.fill(cp5.active == this ? colorActive : colorForeground);
		p.arc(cx, cy, 2 * radius, 2 * radius, START, START + SWEEP * (value - min) / (max - min));
		p.fill(colorBackground);
		p.ellipse(cx, cy, radius, radius);
		p.stroke(colorForeground);
		for (int i = 0; i <= tickMarks; i++) {
			float a = START + SWEEP * i / tickMarks, r = radius + 2;
			p.line(cx + PApplet.cos(a) * r, cy + PApplet.sin(a) * r,
					cx + PApplet.cos(a) * (r + tickMarkLength), cy + PApplet.sin(a) * (r + tickMarkLength));
		}
		p.textAlign(PApplet.CENTER, PApplet.CENTER);
		p.fill(colorForeground);
		p.text((int) value, cx, cy);
		p.fill(colorCaptionLabel);
		p.text(getName(), cx, y + 2 * radius + tickMarkLength + 10);
	}
}
