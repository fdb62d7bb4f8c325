// Replacement of controlP5's DropdownList for this program: a bar that opens a list of items.
package controlP5;

import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;

public class DropdownList extends Controller<DropdownList> {

	private final Label caption = new Label(), valueLabel = new Label();
	private final List<String> itemNames = new ArrayList<>();
	private final List<Integer> itemValues = new ArrayList<>();
	private int backgroundColor, itemHeight = 20, barHeight = 15;
	private boolean open;

	DropdownList(ControlP5 cp5, String name) {
		super(cp5, name);
		caption.set(name);
	}

	public DropdownList setBackgroundColor(int color) {
		backgroundColor = color;
		return this;
	}

	public DropdownList setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
		return this;
	}

	public DropdownList setBarHeight(int barHeight) {
		this.barHeight = barHeight;
		return this;
	}

	public DropdownList addItem(String name, int value) {
		itemNames.add(name);
		itemValues.add(value);
		return this;
	}

	public Label captionLabel() {
		return caption;
	}

	public Label valueLabel() {
		return valueLabel;
	}

	/** The item under (mx, my) while the list is open, or -1. */
	private int itemAt(float mx, float my) {
		int row = (int) Math.floor((my - y - barHeight) / itemHeight);
		return open && mx >= x && mx < x + width && row >= 0 && row < itemNames.size() ? row : -1;
	}

	@Override
	boolean press(float mx, float my) {
		int item = itemAt(mx, my);
		if (item >= 0) {
			value = itemValues.get(item);
			caption.set(itemNames.get(item));
			open = false;
			cp5.changed(this);
			return true;
		}
		if (mx >= x && mx < x + width && my >= y && my < y + barHeight) {
			open = !open;
			return true;
		}
		return false;
	}

	@Override
	void draw(PApplet p) {
		p.noStroke();
		p.textAlign(PApplet.LEFT, PApplet.TOP);
		drawRow(p, caption.text, y, barHeight, colorBackground);
		if (open) {
			p.fill(backgroundColor);
			// The open list is as tall as all its items and ignores the height set by setSize,
			// unlike controlP5, where that height bounds the list and the items scroll.
			p.rect(x, y + barHeight, width, itemNames.size() * itemHeight);
			int hovered = itemAt(p.mouseX, p.mouseY);
			for (int i = 0; i < itemNames.size(); i++) {
				drawRow(p, itemNames.get(i), y + barHeight + i * itemHeight, itemHeight - 1, i == hovered ? colorActive : colorBackground);
			}
		}
	}

	private void drawRow(PApplet p, String text, float top, float h, int color) {
		p.fill(color);
		p.rect(x, top, width, h);
		p.fill(colorCaptionLabel);
		p.text(text, x + caption.style().marginLeft, top + caption.style().marginTop);
	}
}
