package unnamed;

import java.util.Vector;

/**
 * A label that takes the focus and runs its action listeners on fire or a tap.
 */
public class Button extends Label {
	private final Vector listeners = new Vector();

	public Button(String text) {
		super(text);
		focusable = true;
	}

	String getUIID() {
		return "Button";
	}

	public void addActionListener(z listener) {
		listeners.addElement(listener);
	}

	void fireAction() {
		p event = new p(null);
		for (int i = 0; i < listeners.size(); i++) {
			((z) listeners.elementAt(i)).actionPerformed(event);
		}
	}

	public void a_11(int keyCode) {
		if (keyCode == Display.KEY_FIRE) {
			fireAction();
		}
	}

	public void a_16(int x, int y) {
		fireAction();
	}
}
