package unnamed;

/**
 * Places the components in rows from the left, starting a new row where one doesn't fit.
 */
final class FlowLayout extends Layout {
	void layoutContainer(Container parent) {
		flow(parent, parent.width, true);
	}

	int preferredW(Container parent) {
		int w = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			w += child(parent, i).getPreferredW();
		}
		return w;
	}

	int preferredH(Container parent, int width) {
		return flow(parent, width, false);
	}

	/** @return the height of the rows */
	private int flow(Container parent, int width, boolean place) {
		int x = 0, y = 0, rowH = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			Component c = child(parent, i);
			int w = Math.min(c.getPreferredW(), width);
			int h = c.getPreferredH(w);
			if (x > 0 && x + w > width) {
				x = 0;
				y += rowH;
				rowH = 0;
			}
			if (place) {
				place(c, x, y, w, h);
			}
			x += w;
			rowH = Math.max(rowH, h);
		}
		return y + rowH;
	}
}
