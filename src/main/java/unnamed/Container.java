/*
 * Holds children in the order they were added, each with an optional constraint, and hands size
 * and placement to its Layout. doLayout places the children and then recurses into child
 * containers; paintComponents clips and translates to each child in turn; componentAt and
 * collectFocusables walk the same tree for taps and for focus.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A component that holds others and places them with its layout (a flow by default).
 */
public class Container extends Component {
	final Vector components = new Vector();
	/**
	 * Keyed by child; only children added through the constraint overload have an entry.
	 */
	final Hashtable constraints = new Hashtable();
	private Layout layout;

	public Container() {
		this(new FlowLayout());
	}

	public Container(Layout layout) {
		this.layout = layout;
	}

	String getUIID() {
		return "Container";
	}

	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	Layout getLayout() {
		return layout;
	}

	public void addComponent(Component c) {
		c.parent = this;
		components.addElement(c);
	}

	/**
	 * @param constraint where the layout puts it ("North", "Center", "South" of a BorderLayout)
	 */
	public void addComponent(Object constraint, Component c) {
		constraints.put(c, constraint);
		addComponent(c);
	}

	public void removeComponent(Component c) {
		Form form = getComponentForm();
		components.removeElement(c);
		constraints.remove(c);
		c.parent = null;
		// If the focused component is no longer under this form, because it was the removed child
		// or sat inside it, the focus is dropped so it never points at a detached component;
		// layoutForm later picks the first focusable again.
		if (form != null && form.focused != null && form.focused.getComponentForm() != form) {
			form.focused = null;
		}
	}

	int calcPreferredW() {
		return layout.preferredW(this);
	}

	int calcPreferredH(int forWidth) {
		return layout.preferredH(this, forWidth);
	}

	/** the y at which the children's coordinates start, within this */
	int childOffsetY() {
		return 0;
	}

	/**
	 * The layout runs before the recursion, so each child container lays out within the bounds
	 * just given to it.
	 */
	void doLayout() {
		layout.layoutContainer(this);
		for (int i = 0; i < components.size(); i++) {
			Object c = components.elementAt(i);
			if (c instanceof Container) {
				((Container) c).doLayout();
			}
		}
	}

	void paint(Graphics g) {
		super.paint(g);
		paintComponents(g);
	}

	void paintComponents(Graphics g) {
		// The clip is saved and restored after each child because clipRect only shrinks it;
		// without the reset, every child would also be clipped to the previous child's box.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		for (int i = 0; i < components.size(); i++) {
			Component c = (Component) components.elementAt(i);
			// childOffsetY shifts every child; for a Form it is the title height minus the scroll.
			int dy = childOffsetY() + c.y;
			g.clipRect(c.x, dy, c.width, c.height);
			g.translate(c.x, dy);
			c.paint(g);
			g.translate(-c.x, -dy);
			g.setClip(cx, cy, cw, ch);
		}
	}

	/** the innermost component at the point, in this container's coordinates */
	Component componentAt(int px, int py) {
		// Removes childOffsetY to get the point into the children's coordinates; the loop runs
		// from last to first, so the last-added child wins where children overlap. With no child
		// under the point it returns this.
		py -= childOffsetY();
		for (int i = components.size() - 1; i >= 0; i--) {
			Component c = (Component) components.elementAt(i);
			if (px >= c.x && px < c.x + c.width && py >= c.y && py < c.y + c.height) {
				return c instanceof Container ? ((Container) c).componentAt(px - c.x, py - c.y) : c;
			}
		}
		return this;
	}

	/**
	 * Depth-first in added order; a container is only searched and is itself never added, even
	 * when focusable.
	 */
	void collectFocusables(Vector out) {
		for (int i = 0; i < components.size(); i++) {
			Component c = (Component) components.elementAt(i);
			if (c instanceof Container) {
				((Container) c).collectFocusables(out);
			} else if (c.focusable) {
				out.addElement(c);
			}
		}
	}
}
