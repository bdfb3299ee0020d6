/*
 * Shows a model's items as rows of equal height, all from cellHeight, so a row's top is its index
 * times that height. Key and tap input move selectedIndex only within the model's bounds. For each
 * row inside the clip, paint translates the Graphics to the row. It then draws either the item's
 * toString in the list's style or the renderer's component, over the focus component when the row
 * is selected and the list has focus.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The items of a model, one a row, painted by a renderer; up and down (and 2 and 8, with numeric key actions)
 * or a tap select one.
 */
public class List extends Component {
	private DefaultListModel model = new DefaultListModel();
	private ListCellRenderer renderer;
	/** the first item is selected at first, also when the model gets its items after setModel */
	int selectedIndex;
	private boolean numericKeyActions = true;

	public List() {
		focusable = true;
	}

	String getUIID() {
		return "List";
	}

	public void setModel(DefaultListModel model) {
		this.model = model;
		selectedIndex = 0;
		revalidate();
	}

	public Object getSelectedItem() {
		return selectedIndex >= 0 && selectedIndex < model.getSize() ? model.getItemAt(selectedIndex) : null;
	}

	public void setListCellRenderer(ListCellRenderer renderer) {
		this.renderer = renderer;
	}

	/** whether the keys 2 and 8 move the selection up and down as the arrows do */
	public void setNumericKeyActions(boolean numericKeyActions) {
		this.numericKeyActions = numericKeyActions;
	}

	private int direction(int keyCode) {
		if (keyCode == Display.KEY_UP || numericKeyActions && keyCode == '2') {
			return -1;
		}
		if (keyCode == Display.KEY_DOWN || numericKeyActions && keyCode == '8') {
			return 1;
		}
		return 0;
	}

	boolean handlesKey(int keyCode) {
		int next = selectedIndex + direction(keyCode);
		// The key's direction must be nonzero and the next index must fall inside 0..size-1, so up
		// on the first item or down on the last is left unhandled; on an empty model no key is
		// handled.
		return direction(keyCode) != 0 && next >= 0 && next < model.getSize();
	}

	void keyPressed(int keyCode) {
		if (handlesKey(keyCode)) {
			selectedIndex += direction(keyCode);
		}
	}

	void pointerPressed(int px, int py) {
		// A tap maps to a row by integer division: with 20-pixel rows, a tap 45 pixels below the
		// list's top picks item 2. A tap past the last item changes nothing.
		int index = (py - getAbsoluteY()) / cellHeight();
		if (index >= 0 && index < model.getSize()) {
			selectedIndex = index;
		}
	}

	private Component cell(int index, boolean selected) {
		Component c = renderer.getListCellRendererComponent(this, model.getItemAt(index), index, selected);
		c.width = width;
		c.height = c.getPreferredH(width);
		return c;
	}

	int cellHeight() {
		if (renderer == null || model.getSize() == 0) {
			return getStyle().font.font.getHeight() + 2 * PAD;
		}
		// Every row is taken to be as tall as the first item's cell, laid out at the list's width.
		return cell(0, false).height;
	}

	int calcPreferredW() {
		int w = 0;
		for (int i = 0; i < model.getSize(); i++) {
			w = Math.max(w, renderer == null ? getStyle().font.font.stringWidth(model.getItemAt(i).toString()) + 2 * PAD
					: renderer.getListCellRendererComponent(this, model.getItemAt(i), i, false).getPreferredW());
		}
		return w;
	}

	int calcPreferredH(int forWidth) {
		return model.getSize() * cellHeight();
	}

	int[] focusBounds() {
		return new int[] { Math.max(0, selectedIndex) * cellHeight(), cellHeight() };
	}

	void paint(Graphics g) {
		paintBackground(g, getStyle(), width, height);
		int rowH = cellHeight();
		for (int i = 0; i < model.getSize(); i++) {
			// Rows wholly above or below the clip are skipped, though the loop still visits every
			// index.
			if (i * rowH > g.getClipY() + g.getClipHeight() || (i + 1) * rowH < g.getClipY()) {
				continue;
			}
			boolean selected = i == selectedIndex && hasFocus();
			g.translate(0, i * rowH);
			if (renderer == null) {
				Style s = selected ? getSelectedStyle() : getStyle();
				paintBackground(g, s, width, rowH);
				g.setColor(s.fgColor);
				g.setFont(s.font.font);
				g.drawString(model.getItemAt(i).toString(), PAD, PAD, Graphics.TOP | Graphics.LEFT);
			} else {
				Component c = cell(i, selected);
				if (selected) {
					Component focus = renderer.getListFocusComponent();
					focus.width = width;
					focus.paintSelected = true;
					focus.paint(g);
					focus.paintSelected = false;
				}
				c.paint(g);
			}
			// Undoes this row's translation so the next row's offset is again measured from the
			// list's top.
			g.translate(0, -i * rowH);
		}
	}
}
