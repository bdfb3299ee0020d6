/*
 * Keeps one instance, made by init, which puts a full-screen lcdui Canvas on the phone and routes
 * its callbacks. Keys and taps go to the topmost dialog if there is one, else to the open menu,
 * else to the current form. The bottom row is a soft-key bar whose labels follow whichever of
 * those is active. A timer turns a key held for LONG_PRESS into a call to the form's b, and
 * editText swaps in an lcdui TextBox and puts the canvas back afterwards.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The phone's screen: one full-screen lcdui Canvas that paints the current form, its command menu and
 * the dialogs over it, and hands them the keys and taps.
 */
public final class Display {
	static final int KEY_UP = -1, KEY_DOWN = -2, KEY_LEFT = -3, KEY_RIGHT = -4, KEY_FIRE = -5;
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7;
	/** how long a key is held for a long press, msec */
	static final int LONG_PRESS = 1000;
	private static Display instance;
	private final javax.microedition.lcdui.Display display;
	final Screen screen = new Screen();
	private final Timer timer = new Timer();
	Form current;
	/**
	 * Used as a stack: only the last dialog is painted and given input.
	 */
	final Vector dialogs = new Vector();
	/** the commands of the open menu, or null */
	Vector menu;
	/**
	 * The highlighted menu row, kept within 0..menu.size()-1 by the wraparound in keyPressed.
	 */
	int menuIndex;
	private TimerTask longPress;
	/** the key pressed on this screen, whose release counts; a release after a press elsewhere (a text box) does not */
	private int pressedKey;

	private Display(MIDlet midlet) {
		display = javax.microedition.lcdui.Display.getDisplay(midlet);
		screen.setFullScreenMode(true);
		display.setCurrent(screen);
	}

	public static void init(Object midlet) {
		instance = new Display((MIDlet) midlet);
	}

	public static Display getInstance() {
		return instance;
	}

	public int getDisplayWidth() {
		return screen.getWidth();
	}

	public int getDisplayHeight() {
		return screen.getHeight();
	}

	public boolean isTouchScreenDevice() {
		return screen.hasPointerEvents();
	}

	/**
	 * Any open menu is closed first; a form whose size differs from the screen gets a_, which sets
	 * its size and lays it out, otherwise it is only laid out again.
	 */
	void setCurrent(Form form) {
		menu = null;
		current = form;
		if (form.width != getDisplayWidth() || form.height != getDisplayHeight()) {
			form.a_(getDisplayWidth(), getDisplayHeight());
		} else {
			form.layoutForm();
		}
		display.setCurrent(screen);
		repaint();
	}

	void showDialog(Dialog dialog) {
		dialogs.addElement(dialog);
		repaint();
	}

	void closeDialog(Dialog dialog) {
		dialogs.removeElement(dialog);
		repaint();
	}

	void repaint() {
		screen.repaint();
	}

	void vibrate() {
		display.vibrate(30);
	}

	void schedule(TimerTask task, long delay) {
		timer.schedule(task, delay);
	}

	/** edits the text area's text in the phone's own text box, then comes back */
	void editText(final TextArea area) {
		// The capacity is at least 256, or the text's length when that is longer, so the current
		// text always fits in the box.
		final TextBox box = new TextBox("", area.getText(), Math.max(256, area.getText().length()), javax.microedition.lcdui.TextField.ANY);
		final javax.microedition.lcdui.Command ok = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1);
		box.addCommand(ok);
		box.addCommand(new javax.microedition.lcdui.Command("Отмена", javax.microedition.lcdui.Command.CANCEL, 2));
		box.setCommandListener(new CommandListener() {
			public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
				// Only OK writes the text back; cancel just returns to the canvas.
				if (c == ok) {
					area.setText(box.getString());
				}
				display.setCurrent(screen);
				repaint();
			}
		});
		display.setCurrent(box);
	}

	private Dialog topDialog() {
		return dialogs.isEmpty() ? null : (Dialog) dialogs.lastElement();
	}

	/**
	 * Every press restarts the long-press task; if the key has not been released after LONG_PRESS
	 * ms, the task calls the form's b, but only when no dialog or menu is open at that moment.
	 */
	void keyPressed(final int keyCode) {
		pressedKey = keyCode;
		if (longPress != null) {
			longPress.cancel();
		}
		longPress = new TimerTask() {
			public void run() {
				if (current != null && topDialog() == null && menu == null) {
					current.b(keyCode);
				}
			}
		};
		schedule(longPress, LONG_PRESS);
		Dialog dialog = topDialog();
		if (dialog != null) {
			dialog.keyPressed(keyCode);
		} else if (menu != null) {
			if (keyCode == KEY_UP || keyCode == KEY_DOWN) {
				// Wraps around: with 3 items, up from 0 gives (0 - 1 + 3) % 3 = 2, and down from 2
				// gives 0.
				menuIndex = (menuIndex + (keyCode == KEY_UP ? -1 : 1) + menu.size()) % menu.size();
			}
		} else if (current != null && keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT) {
			current.keyPressed(keyCode);
		}
		repaint();
	}

	void keyReleased(int keyCode) {
		// pressedKey is cleared here, so a second release of the same key does not repeat the
		// action.
		if (keyCode == pressedKey) {
			pressedKey = 0;
			release(keyCode);
		}
	}

	private void release(int keyCode) {
		// A release before LONG_PRESS cancels the pending task; after it the task has already run,
		// and the release still acts.
		if (longPress != null) {
			longPress.cancel();
			longPress = null;
		}
		Dialog dialog = topDialog();
		if (dialog != null) {
			dialog.keyReleased(keyCode);
		} else if (menu != null) {
			if (keyCode == KEY_FIRE || keyCode == SOFT_LEFT) {
				chooseMenu(menuIndex);
			} else if (keyCode == SOFT_RIGHT) {
				menu = null;
			}
		} else if (current != null) {
			if (keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT) {
				softKey(keyCode == SOFT_LEFT);
			} else {
				current.a_11(keyCode);
			}
		}
		repaint();
	}

	/** the left soft key runs a form's only command or opens the menu; the right one runs its first (back) command */
	private void softKey(boolean left) {
		// Example: with one command the left key runs it and the right does nothing; with three,
		// the left opens a menu of all three and the right runs the first; with none, neither key
		// does anything.
		Vector commands = current.commands;
		if (commands.size() == 1 && left) {
			current.runCommand((Command) commands.elementAt(0));
		} else if (commands.size() > 1 && left) {
			menu = commands;
			menuIndex = 0;
		} else if (commands.size() > 1) {
			current.runCommand((Command) commands.elementAt(0));
		}
	}

	private void chooseMenu(int index) {
		// The menu is cleared before the command runs, so the command runs with no menu open.
		Command cmd = (Command) menu.elementAt(index);
		menu = null;
		current.runCommand(cmd);
	}

	void pointerPressed(int x, int y) {
		// A press on the soft-key bar, or while a dialog or menu is open, reaches no form
		// component; those act on release instead.
		if (topDialog() == null && menu == null && current != null && y < getDisplayHeight() - rowHeight()) {
			current.pointerPressed(x, y);
		}
	}

	void pointerReleased(int x, int y) {
		Dialog dialog = topDialog();
		if (dialog != null) {
			dialog.pointerReleased(x, y);
		} else if (y >= getDisplayHeight() - rowHeight()) {
			release(x < getDisplayWidth() / 2 ? SOFT_LEFT : SOFT_RIGHT);
		} else if (menu != null) {
			// Rows are counted down from menuTop; a tap above the menu or below its last row
			// closes it without choosing anything.
			int index = (y - menuTop()) / rowHeight();
			if (y >= menuTop() && index < menu.size()) {
				chooseMenu(index);
			} else {
				menu = null;
			}
		} else if (current != null) {
			current.a_16(x, y);
		}
		repaint();
	}

	/** the height of a line of the default font: a menu's row, the soft-key bar */
	static int rowHeight() {
		return javax.microedition.lcdui.Font.getDefaultFont().getHeight() + 2 * Component.PAD;
	}

	private int menuTop() {
		// The menu sits just above the soft-key bar, stacked upwards: with 5 rows of 20 on a
		// 320-high screen its top is 320 - 20 - 100 = 200, and it is clamped at 0 when there are
		// too many rows.
		return Math.max(0, getDisplayHeight() - rowHeight() - menu.size() * rowHeight());
	}

	void paint(Graphics g) {
		int w = getDisplayWidth(), h = getDisplayHeight();
		if (current != null) {
			current.paint(g);
		}
		// Resets whatever clip the form's painting left, so the dialog, the menu and the bar can
		// paint anywhere on the screen.
		g.setClip(0, 0, w, h);
		String left = "", right = "";
		Dialog dialog = topDialog();
		if (dialog != null) {
			// The dialog is given only the height above the soft-key bar.
			dialog.paint(g, w, h - rowHeight());
			left = dialog.softLabel(true);
			right = dialog.softLabel(false);
		} else if (menu != null) {
			Style ms = UIManager.getInstance().getComponentStyle("Menu", false);
			Style sel = UIManager.getInstance().getComponentStyle("Menu", true);
			for (int i = 0; i < menu.size(); i++) {
				Style s = i == menuIndex ? sel : ms;
				g.translate(0, menuTop() + i * rowHeight());
				Component.paintBackground(g, s, w, rowHeight());
				g.setColor(s.fgColor);
				g.drawString(((Command) menu.elementAt(i)).getCommandName(), Component.PAD, Component.PAD, Graphics.TOP | Graphics.LEFT);
				g.translate(0, -(menuTop() + i * rowHeight()));
			}
			left = "Выбрать";
			right = "Отмена";
		} else if (current != null && current.commands.size() > 0) {
			left = current.commands.size() == 1 ? ((Command) current.commands.elementAt(0)).getCommandName() : "Меню";
			right = current.commands.size() == 1 ? "" : ((Command) current.commands.elementAt(0)).getCommandName();
		}
		Style bar = UIManager.getInstance().getComponentStyle("SoftButton", false);
		g.translate(0, h - rowHeight());
		Component.paintBackground(g, bar, w, rowHeight());
		g.setColor(bar.fgColor);
		g.setFont(javax.microedition.lcdui.Font.getDefaultFont());
		g.drawString(left, Component.PAD, Component.PAD, Graphics.TOP | Graphics.LEFT);
		g.drawString(right, w - Component.PAD, Component.PAD, Graphics.TOP | Graphics.RIGHT);
		g.translate(0, -(h - rowHeight()));
	}

	/** the lcdui canvas that is the whole screen */
	final class Screen extends javax.microedition.lcdui.Canvas {
		protected void paint(Graphics g) {
			Display.this.paint(g);
		}

		protected void keyPressed(int keyCode) {
			Display.this.keyPressed(keyCode);
		}

		protected void keyReleased(int keyCode) {
			Display.this.keyReleased(keyCode);
		}

		protected void pointerPressed(int x, int y) {
			Display.this.pointerPressed(x, y);
		}

		protected void pointerReleased(int x, int y) {
			Display.this.pointerReleased(x, y);
		}

		/**
		 * A size change is passed to the current form's a_, which lays it out again at the new
		 * size.
		 */
		protected void sizeChanged(int w, int h) {
			if (current != null) {
				current.a_(w, h);
			}
		}
	}
}
