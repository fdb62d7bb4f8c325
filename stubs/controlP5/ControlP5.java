// Replacement of controlP5 for this program: holds the sketch's controls, draws them after the
// sketch's draw(), hands them the mouse and calls the sketch's handlers when the user changes one.
package controlP5;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;
import processing.core.PFont;
import processing.event.MouseEvent;

public class ControlP5 {

	private final PApplet app;
	private final PFont font;
	private final List<Controller<?>> controllers = new ArrayList<>();
	Controller<?> active;
	private int lastX, lastY;

	public ControlP5(PApplet app) {
		this.app = app;
		font = app.createFont("SansSerif", 10);
		app.registerMethod("draw", this);
		app.registerMethod("mouseEvent", this);
	}

	public DropdownList addDropdownList(String name) {
		return add(new DropdownList(this, name));
	}

	public Knob addKnob(String name) {
		return add(new Knob(this, name));
	}

	public Textarea addTextarea(String name) {
		return add(new Textarea(this, name));
	}

	/** Dropdown lists go last, so that an open list is drawn over the rest and takes the click first. */
	private <C extends Controller<?>> C add(C controller) {
		controllers.add(controller instanceof DropdownList ? controllers.size() : 0, controller);
		return controller;
	}

	public void draw() {
		app.pushStyle();
		for (Controller<?> controller : controllers) {
			app.textFont(font);
			controller.draw(app);
		}
		app.popStyle();
	}

	public void mouseEvent(MouseEvent event) {
		switch (event.getAction()) {
			case MouseEvent.PRESS:
				active = null;
				for (int i = controllers.size() - 1; i >= 0 && active == null; i--) {
					if (controllers.get(i).press(event.getX(), event.getY())) {
						active = controllers.get(i);
					}
				}
				break;
			case MouseEvent.DRAG:
				if (active != null) {
					active.drag(event.getX() - lastX, event.getY() - lastY);
				}
				break;
			case MouseEvent.RELEASE:
				active = null;
				break;
		}
		lastX = event.getX();
		lastY = event.getY();
	}

	/** Calls the sketch's method named like the control, with the value as int, then its controlEvent. */
	void changed(Controller<?> controller) {
		call(controller.getName(), int.class, (int) controller.getValue());
		call("controlEvent", ControlEvent.class, new ControlEvent(controller));
	}

	private void call(String method, Class<?> type, Object argument) {
		try {
			app.getClass().getMethod(method, type).invoke(app, argument);
		} catch (NoSuchMethodException e) {
			// the sketch does not listen to this control
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}
