package unnamed;

/**
 * Places a container's components and tells the size they want.
 */
public abstract class Layout {
	abstract void layoutContainer(Container parent);

	abstract int preferredW(Container parent);

	abstract int preferredH(Container parent, int width);

	static Component child(Container parent, int i) {
		return (Component) parent.components.elementAt(i);
	}

	static void place(Component c, int x, int y, int w, int h) {
		c.x = x;
		c.y = y;
		c.width = w;
		c.height = h;
	}
}
