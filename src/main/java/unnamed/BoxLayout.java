package unnamed;

/**
 * Puts the components one below the other (Y_AXIS), each as wide as the container.
 */
public class BoxLayout extends Layout {
	public static final int Y_AXIS = 2;

	/** @param axis Y_AXIS, the only one laid out */
	public BoxLayout(int axis) {
	}

	void layoutContainer(Container parent) {
		int pos = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			Component c = child(parent, i);
			int h = c.getPreferredH(parent.width);
			place(c, 0, pos, parent.width, h);
			pos += h;
		}
	}

	int preferredW(Container parent) {
		int w = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			w = Math.max(w, child(parent, i).getPreferredW());
		}
		return w;
	}

	int preferredH(Container parent, int width) {
		int h = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			h += child(parent, i).getPreferredH(width);
		}
		return h;
	}
}
