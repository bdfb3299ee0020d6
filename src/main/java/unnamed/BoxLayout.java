package unnamed;

/**
 * Puts the components one below the other (Y_AXIS), each as wide as the container, or side by side (X_AXIS).
 */
public class BoxLayout extends Layout {
	public static final int X_AXIS = 1;
	public static final int Y_AXIS = 2;
	private final int axis;

	public BoxLayout(int axis) {
		this.axis = axis;
	}

	void layoutContainer(Container parent) {
		int pos = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			Component c = child(parent, i);
			if (axis == Y_AXIS) {
				int h = c.getPreferredH(parent.width);
				place(c, 0, pos, parent.width, h);
				pos += h;
			} else {
				int w = c.getPreferredW();
				place(c, pos, 0, w, parent.height);
				pos += w;
			}
		}
	}

	int preferredW(Container parent) {
		int w = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			int cw = child(parent, i).getPreferredW();
			w = axis == Y_AXIS ? Math.max(w, cw) : w + cw;
		}
		return w;
	}

	int preferredH(Container parent, int width) {
		int h = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			Component c = child(parent, i);
			h = axis == Y_AXIS ? h + c.getPreferredH(width) : Math.max(h, c.getPreferredH(c.getPreferredW()));
		}
		return h;
	}
}
