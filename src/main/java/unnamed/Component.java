package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The base of the toolkit's widgets: a box in its parent, with a style, a selected style and a preferred size.
 */
public class Component {
	static final int PAD = 2;
	Container parent;
	int x, y, width, height;
	private int preferredW = -1, preferredH = -1;
	private Style style, selectedStyle;
	boolean focusable;
	boolean tactileTouch;
	/** set by a List while it paints this as its focus cell */
	boolean paintSelected;

	/** the kind of component whose colours the theme gives */
	String getUIID() {
		return "Component";
	}

	public Style getStyle() {
		if (style == null) {
			style = UIManager.getInstance().getComponentStyle(getUIID(), false);
		}
		return style;
	}

	public Style getSelectedStyle() {
		if (selectedStyle == null) {
			selectedStyle = UIManager.getInstance().getComponentStyle(getUIID(), true);
		}
		return selectedStyle;
	}

	Style currentStyle() {
		return hasFocus() || paintSelected ? getSelectedStyle() : getStyle();
	}

	public void setPreferredW(int w) {
		preferredW = w;
	}

	public void setPreferredH(int h) {
		preferredH = h;
	}

	int getPreferredW() {
		return preferredW >= 0 ? preferredW : calcPreferredW();
	}

	int getPreferredH(int forWidth) {
		return preferredH >= 0 ? preferredH : calcPreferredH(forWidth);
	}

	int calcPreferredW() {
		return 2 * PAD;
	}

	int calcPreferredH(int forWidth) {
		return getStyle().font.font.getHeight() + 2 * PAD;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	/** a tap on a tactile component vibrates the phone briefly */
	public void setTactileTouch(boolean tactileTouch) {
		this.tactileTouch = tactileTouch;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/** lays the form that holds this out again and repaints it */
	public void revalidate() {
		Form form = getComponentForm();
		if (form != null) {
			form.layoutForm();
			repaint();
		}
	}

	/** the key was released */
	public void a_11(int keyCode) {
	}

	/** the pointer was released over this, at screen coordinates */
	public void a_16(int x, int y) {
	}

	void keyPressed(int keyCode) {
	}

	/** whether this takes the arrow key itself rather than letting the focus move */
	boolean handlesKey(int keyCode) {
		return false;
	}

	void pointerPressed(int x, int y) {
	}

	Form getComponentForm() {
		Component c = this;
		while (c.parent != null) {
			c = c.parent;
		}
		return c instanceof Form ? (Form) c : null;
	}

	boolean hasFocus() {
		Form form = getComponentForm();
		return form != null && form.focused == this;
	}

	int getAbsoluteY() {
		return parent == null ? y : parent.getAbsoluteY() + parent.childOffsetY() + y;
	}

	/** the part of this, as y and height within it, that a form scrolls to when this has the focus */
	int[] focusBounds() {
		return new int[] { 0, height };
	}

	/** repaints the screen when this is on a form; a list's cell is painted by its list */
	void repaint() {
		if (getComponentForm() != null) {
			Display.getInstance().repaint();
		}
	}

	/** paints this at (0, 0) of the graphics */
	void paint(Graphics g) {
		paintBackground(g, currentStyle(), width, height);
	}

	/** lcdui paints no partly transparent colour: a transparency of 128 or more paints the background, less leaves it see-through */
	static void paintBackground(Graphics g, Style s, int w, int h) {
		if (s.bgTransparency >= 128) {
			g.setColor(s.bgColor);
			g.fillRect(0, 0, w, h);
		}
	}
}
