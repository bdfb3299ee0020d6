/*
 * Keeps the shown tree as two parallel vectors, rows of nodes and the depth of each, built lazily
 * from the vector model.a gives for a null parent. Opening a row inserts its children right after
 * it at one level deeper; closing removes the following rows while they are deeper, that is, its
 * whole shown subtree. The open table marks which shown nodes are expanded. Every row is
 * Display.rowHeight() tall, which maps taps, focus and paint offsets to rows.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A tree of nodes from a model: it shows the roots; fire or a tap on a folder opens or closes its children,
 * indented under it.
 */
public class c extends Component {
	private static final int INDENT = 8;
	private final bu model;
	/** the nodes shown, in order, and the depth of each */
	private Vector rows;
	private final Vector depths = new Vector();
	private final Hashtable open = new Hashtable();
	private int selectedIndex;

	public c(bu model) {
		this.model = model;
		focusable = true;
	}

	String getUIID() {
		return "Tree";
	}

	private Vector rows() {
		if (rows == null) {
			rows = new Vector();
			insertChildren(null, 0, 0);
		}
		return rows;
	}

	/**
	 * Inserts the parent's children, in order, starting at position at, and returns how many; rows
	 * must already be non-null, as rows() ensures.
	 */
	private int insertChildren(Object parent, int at, int depth) {
		Vector children;
		try {
			children = model.a(parent);
		} catch (IOException e) {
			// a folder that can't be read shows no children
			children = new Vector();
		}
		for (int i = 0; i < children.size(); i++) {
			rows.insertElementAt(children.elementAt(i), at + i);
			depths.insertElementAt(new Integer(depth), at + i);
		}
		return children.size();
	}

	private int depth(int row) {
		return ((Integer) depths.elementAt(row)).intValue();
	}

	private void toggle(int row) {
		// Rows past the end, and nodes for which model.a_2 is true, are not toggled.
		if (row >= rows().size() || model.a_2(rows.elementAt(row))) {
			return;
		}
		Object node = rows.elementAt(row);
		if (open.containsKey(node)) {
			open.remove(node);
			// Removing the deeper rows that follow, along with their open marks, closes the whole
			// subtree, so reopening shows only direct children, all closed. For example, with rows
			// A(0) B(1) C(2) D(0), closing A removes B and C and stops at D.
			while (row + 1 < rows.size() && depth(row + 1) > depth(row)) {
				open.remove(rows.elementAt(row + 1));
				rows.removeElementAt(row + 1);
				depths.removeElementAt(row + 1);
			}
		} else {
			open.put(node, node);
			insertChildren(node, row + 1, depth(row) + 1);
		}
		revalidate();
	}

	/** the focused node */
	public Object a() {
		return selectedIndex < rows().size() ? rows.elementAt(selectedIndex) : null;
	}

	/** the label shown for the node */
	protected String a(Object node) {
		return node.toString();
	}

	boolean handlesKey(int keyCode) {
		return keyCode == Display.KEY_UP && selectedIndex > 0 || keyCode == Display.KEY_DOWN && selectedIndex < rows().size() - 1;
	}

	void keyPressed(int keyCode) {
		if (handlesKey(keyCode)) {
			selectedIndex += keyCode == Display.KEY_UP ? -1 : 1;
		}
	}

	public void a_11(int keyCode) {
		if (keyCode == Display.KEY_FIRE) {
			toggle(selectedIndex);
		}
	}

	void pointerPressed(int px, int py) {
		// The row is the tap's offset below the tree's top divided by the row height; a tap below
		// the last row leaves the selection as it was.
		int row = (py - getAbsoluteY()) / Display.rowHeight();
		if (row >= 0 && row < rows().size()) {
			selectedIndex = row;
		}
	}

	public void a_16(int px, int py) {
		toggle(selectedIndex);
	}

	int calcPreferredW() {
		return Display.getInstance().getDisplayWidth();
	}

	int calcPreferredH(int forWidth) {
		return rows().size() * Display.rowHeight();
	}

	int[] focusBounds() {
		return new int[] { selectedIndex * Display.rowHeight(), Display.rowHeight() };
	}

	void paint(Graphics g) {
		super.paint(g);
		int rowH = Display.rowHeight();
		for (int i = 0; i < rows().size(); i++) {
			Object node = rows.elementAt(i);
			Style s = i == selectedIndex && hasFocus() ? getSelectedStyle() : getStyle();
			g.translate(0, i * rowH);
			paintBackground(g, s, width, rowH);
			g.setColor(s.fgColor);
			g.setFont(s.font.font);
			// Nodes for which model.a_2 is true get a blank mark in place of "- " (open) or "+ "
			// (closed), and the text is indented INDENT pixels per level of depth.
			String mark = model.a_2(node) ? "  " : open.containsKey(node) ? "- " : "+ ";
			g.drawString(mark + a(node), PAD + depth(i) * INDENT, PAD, Graphics.TOP | Graphics.LEFT);
			g.translate(0, -i * rowH);
		}
	}
}
