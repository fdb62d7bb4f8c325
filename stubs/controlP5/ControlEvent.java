// Replacement of controlP5's ControlEvent for this program: tells the sketch which control changed.
package controlP5;

public class ControlEvent {

	private final Controller<?> controller;

	ControlEvent(Controller<?> controller) {
		this.controller = controller;
	}

	/** Dropdown lists are groups; knobs are not. */
	public boolean isGroup() {
		return controller instanceof DropdownList;
	}

	public Controller<?> getGroup() {
		return controller;
	}
}
