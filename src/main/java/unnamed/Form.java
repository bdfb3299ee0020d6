/*
 * A screen whose children are laid out below an optional title into a content height that may
 * exceed the view, with scrollY choosing the part shown. The arrow keys move the focus through the
 * focusables in depth-first order, and each move scrolls to keep the focused component's bounds in
 * view; the scroll animates from the shown position over the look and feel's scrollSpeed. Display
 * runs commands through runCommand, which then calls the form's listeners. layoutForm sets
 * contentHeight, which scrolling depends on; Display.setCurrent and a_ both call it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A screen: a title, components laid out below it and scrolled to the focus, and commands on the soft keys.
 */
public class Form extends Container {
	private String title;
	final Vector commands = new Vector();
	private final Vector commandListeners = new Vector();
	/**
	 * True by default, so the focus wraps from the last focusable to the first and back.
	 */
	private boolean cyclicFocus = true;
	/**
	 * The focused component, or null; removeComponent and layoutForm keep it on this form.
	 */
	Component focused;
	/**
	 * The scroll target in content pixels; what is painted lags behind it while an animation runs.
	 */
	int scrollY;
	private int contentHeight;
	private int scrollFrom;
	private long scrollStart;

	public Form() {
		this(null);
	}

	public Form(String title) {
		this.title = title;
		Display display = Display.getInstance();
		// Starts at the screen's size, so Display.setCurrent usually just lays the form out again.
		width = display.getDisplayWidth();
		height = display.getDisplayHeight();
	}

	String getUIID() {
		return "Form";
	}

	public void show() {
		Display.getInstance().setCurrent(this);
	}

	public void addCommand(Command cmd) {
		commands.addElement(cmd);
	}

	public void addCommandListener(z listener) {
		commandListeners.addElement(listener);
	}

	public void setCyclicFocus(boolean cyclicFocus) {
		this.cyclicFocus = cyclicFocus;
	}

	/** runs the command, then the form's command listeners */
	void runCommand(Command cmd) {
		p event = new p(cmd);
		cmd.actionPerformed(event);
		for (int i = 0; i < commandListeners.size(); i++) {
			((z) commandListeners.elementAt(i)).actionPerformed(event);
		}
	}

	/** the screen's size changed */
	protected void a_(int w, int h) {
		width = w;
		height = h;
		layoutForm();
		repaint();
	}

	/** a key was held down for about a second */
	public void b(int keyCode) {
	}

	public void a_11(int keyCode) {
		if (focused != null) {
			focused.a_11(keyCode);
		}
	}

	public void a_16(int px, int py) {
		// A release over no child is ignored; the component gets the coordinates as they came, in
		// screen terms.
		Component c = componentAt(px, py);
		if (c != this) {
			c.a_16(px, py);
		}
	}

	void pointerPressed(int px, int py) {
		Component c = componentAt(px, py);
		if (c == this) {
			return;
		}
		// Only a focusable component takes the focus on a press; a tactile component, or a tactile
		// form, vibrates the phone.
		if (c.focusable) {
			focused = c;
		}
		if (c.tactileTouch || tactileTouch) {
			Display.getInstance().vibrate();
		}
		c.pointerPressed(px, py);
		repaint();
	}

	void keyPressed(int keyCode) {
		// A focused component that takes the key keeps it and the form scrolls to the part it
		// reports; otherwise the arrows move the focus and every other key goes to the focused
		// component.
		if (focused != null && focused.handlesKey(keyCode)) {
			focused.keyPressed(keyCode);
			scrollToFocus();
		} else if (keyCode == Display.KEY_UP || keyCode == Display.KEY_LEFT) {
			moveFocus(-1);
		} else if (keyCode == Display.KEY_DOWN || keyCode == Display.KEY_RIGHT) {
			moveFocus(1);
		} else if (focused != null) {
			focused.keyPressed(keyCode);
		}
		repaint();
	}

	private void moveFocus(int step) {
		Vector focusables = new Vector();
		collectFocusables(focusables);
		// With 4 focusables and the focus on index 3, down gives 4, which wraps to 0 when cyclic;
		// when not cyclic, 4 is out of range and the form scrolls by half a screen instead. A null
		// focus always starts at index 0.
		int next = focusables.indexOf(focused) + step;
		if (focused == null) {
			next = 0;
		}
		if (cyclicFocus && focusables.size() > 0) {
			next = (next + focusables.size()) % focusables.size();
		}
		if (next >= 0 && next < focusables.size()) {
			focused = (Component) focusables.elementAt(next);
			scrollToFocus();
		} else {
			// no component to move to: scroll the form on by half a screen
			scrollTo(scrollY + step * viewHeight() / 2);
		}
	}

	void scrollToFocus() {
		if (focused == null) {
			return;
		}
		int[] b = focused.focusBounds();
		// Turns the absolute y, which includes the title and minus the scroll, into a y within the
		// content, then adds the focus part's own offset.
		int top = focused.getAbsoluteY() + scrollY - titleHeight() + b[0];
		// Scrolls only as far as needed: up to the part's top, or down until its bottom meets the
		// view's bottom. With a view of 200 at scroll 0, a part at 180 that is 40 high scrolls to
		// 20.
		if (top < scrollY) {
			scrollTo(top);
		} else if (top + b[1] > scrollY + viewHeight()) {
			scrollTo(top + b[1] - viewHeight());
		}
	}

	private void scrollTo(int target) {
		// The target is clamped to 0..contentHeight - viewHeight, and the animation starts from
		// what is shown now, so a new scroll mid-animation does not jump.
		target = Math.max(0, Math.min(target, contentHeight - viewHeight()));
		scrollFrom = currentScroll();
		scrollStart = System.currentTimeMillis();
		scrollY = target;
	}

	/** the scroll shown now: it moves to scrollY over the look and feel's scroll speed */
	private int currentScroll() {
		int speed = UIManager.getInstance().getLookAndFeel().scrollSpeed;
		long t = System.currentTimeMillis() - scrollStart;
		if (t >= speed) {
			return scrollY;
		}
		// The repaint keeps frames coming until the animation ends; going from 0 to 100 at a speed
		// of 200 ms, after 50 ms this shows 25.
		repaint();
		return scrollFrom + (int) ((scrollY - scrollFrom) * t / speed);
	}

	int titleHeight() {
		return title == null ? 0 : getStyle().font.font.getHeight() + 2 * PAD;
	}

	int viewHeight() {
		// The view is the screen less the title and the soft-key bar.
		return Display.getInstance().getDisplayHeight() - titleHeight() - Display.rowHeight();
	}

	int childOffsetY() {
		return titleHeight() - scrollY;
	}

	/** lays the components out in the screen below the title; a form that is not a BorderLayout grows and scrolls */
	void layoutForm() {
		int view = viewHeight();
		contentHeight = view;
		if (!(getLayout() instanceof BorderLayout)) {
			// Other layouts get at least the view's height, more when their children need it; a
			// BorderLayout fills exactly the view and never scrolls.
			contentHeight = Math.max(view, getLayout().preferredH(this, width));
		}
		int formHeight = height;
		// The layouts read the container's height, so it is set to contentHeight only for doLayout
		// and then put back to the form's own height.
		height = contentHeight;
		doLayout();
		height = formHeight;
		if (focused == null) {
			Vector focusables = new Vector();
			collectFocusables(focusables);
			if (focusables.size() > 0) {
				focused = (Component) focusables.elementAt(0);
			}
		}
		// Clamped again because the content may have shrunk since the last layout.
		scrollY = Math.max(0, Math.min(scrollY, contentHeight - view));
	}

	void paint(Graphics g) {
		Style s = getStyle();
		paintBackground(g, s, width, Display.getInstance().getDisplayHeight());
		int shown = scrollY;
		// Paints the children at the animated scroll, clipped between the title and the bar, then
		// restores the target so scrollY stays the goal for the next currentScroll.
		scrollY = currentScroll();
		g.setClip(0, titleHeight(), width, viewHeight());
		paintComponents(g);
		scrollY = shown;
		g.setClip(0, 0, width, Display.getInstance().getDisplayHeight());
		if (title != null) {
			Style ts = UIManager.getInstance().getComponentStyle("Title", false);
			// The title style takes the form's font, so the drawn title matches titleHeight.
			ts.font = s.font;
			paintBackground(g, ts, width, titleHeight());
			g.setColor(ts.fgColor);
			g.setFont(s.font.font);
			g.drawString(title, width / 2, PAD, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
