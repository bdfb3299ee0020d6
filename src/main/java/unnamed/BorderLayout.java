/*
 * Places a container's children by the constraint each was added with: north and south get their
 * preferred heights at the full width, and center gets the height left between them.
 */
package unnamed;

/**
 * Puts one component at the top ("North"), one at the bottom ("South") and one in the rest ("Center").
 */
public class BorderLayout extends Layout {
	void layoutContainer(Container parent) {
		Component north = get(parent, "North"), center = get(parent, "Center"), south = get(parent, "South");
		int w = parent.width, h = parent.height;
		// North is capped to the container's height and south to what north leaves; on a 100-high
		// container with a north of 30 and a south of 90, south gets 70 and center 0.
		int top = north == null ? 0 : Math.min(north.getPreferredH(w), h);
		int bottom = south == null ? 0 : Math.min(south.getPreferredH(w), h - top);
		if (north != null) {
			place(north, 0, 0, w, top);
		}
		if (south != null) {
			place(south, 0, h - bottom, w, bottom);
		}
		if (center != null) {
			place(center, 0, top, w, h - top - bottom);
		}
	}

	int preferredW(Container parent) {
		int w = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			w = Math.max(w, child(parent, i).getPreferredW());
		}
		return w;
	}

	/**
	 * Sums the height of every child, not just the three that get placed.
	 */
	int preferredH(Container parent, int width) {
		int h = 0;
		for (int i = 0; i < parent.components.size(); i++) {
			h += child(parent, i).getPreferredH(width);
		}
		return h;
	}

	/**
	 * Returns the first child added with that constraint, or null; a child added without a
	 * constraint is never placed.
	 */
	private static Component get(Container parent, String where) {
		for (int i = 0; i < parent.components.size(); i++) {
			if (where.equals(parent.constraints.get(child(parent, i)))) {
				return child(parent, i);
			}
		}
		return null;
	}
}
