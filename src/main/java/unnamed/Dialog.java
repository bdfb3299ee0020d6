package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A message over the current form with a row of commands; choosing one closes it and runs that command.
 */
public final class Dialog {
	private final String title;
	private final String text;
	private final Command[] commands;
	private int selected;
	private int textScroll;
	/** where the command row was last painted */
	private int buttonsTop;

	private Dialog(String title, String text, Command[] commands) {
		this.title = title;
		this.text = text;
		this.commands = commands;
	}

	/**
	 * Shows the dialog and returns at once; the chosen command runs later.
	 * @param type the kind of message (1 alarm, 2 confirmation, 3 error, 4 info, 5 warning), shown alike
	 * @param icon and timeout are not used: every caller passes null and 0
	 */
	public static void show(String title, String text, Command[] commands, int type, Image icon, long timeout) {
		Display.getInstance().showDialog(new Dialog(title, text, commands));
	}

	void choose(int index) {
		Display.getInstance().closeDialog(this);
		commands[index].actionPerformed(new p(commands[index]));
	}

	void keyPressed(int keyCode) {
		if (keyCode == Display.KEY_UP && textScroll > 0) {
			textScroll--;
		} else if (keyCode == Display.KEY_DOWN) {
			textScroll++;
		} else if (keyCode == Display.KEY_LEFT && selected > 0) {
			selected--;
		} else if (keyCode == Display.KEY_RIGHT && selected < commands.length - 1) {
			selected++;
		}
	}

	void keyReleased(int keyCode) {
		if (keyCode == Display.KEY_FIRE) {
			choose(selected);
		} else if (keyCode == Display.SOFT_LEFT) {
			choose(0);
		} else if (keyCode == Display.SOFT_RIGHT) {
			choose(commands.length - 1);
		}
	}

	void pointerReleased(int x, int y) {
		if (y >= buttonsTop && y < buttonsTop + Display.rowHeight()) {
			choose(Math.min(commands.length - 1, x * commands.length / Display.getInstance().getDisplayWidth()));
		}
	}

	String softLabel(boolean left) {
		return commands[left ? 0 : commands.length - 1].getCommandName();
	}

	/** paints the dialog within the screen's width and the given height */
	void paint(Graphics g, int w, int h) {
		Style s = UIManager.getInstance().getComponentStyle("Dialog", false);
		Style ts = UIManager.getInstance().getComponentStyle("Title", false);
		javax.microedition.lcdui.Font font = s.font.font;
		int row = Display.rowHeight();
		Vector lines = TextArea.wrap(text, font, w - 2 * Component.PAD);
		int textRows = Math.max(1, Math.min(lines.size(), (h - 3 * row) / font.getHeight()));
		textScroll = Math.max(0, Math.min(textScroll, lines.size() - textRows));
		int boxH = 2 * row + textRows * font.getHeight() + row;
		int top = Math.max(0, h - boxH);
		g.setFont(font);
		g.translate(0, top);
		Component.paintBackground(g, ts, w, row);
		g.setColor(ts.fgColor);
		g.drawString(title, w / 2, Component.PAD, Graphics.TOP | Graphics.HCENTER);
		g.translate(0, row);
		Component.paintBackground(g, s, w, boxH - row);
		g.setColor(s.fgColor);
		for (int i = 0; i < textRows && textScroll + i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(textScroll + i), Component.PAD, Component.PAD + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
		int by = boxH - 2 * row;
		Style bs = UIManager.getInstance().getComponentStyle("Button", false);
		Style sel = UIManager.getInstance().getComponentStyle("Button", true);
		int bw = w / commands.length;
		for (int i = 0; i < commands.length; i++) {
			Style b = i == selected ? sel : bs;
			g.translate(i * bw, by);
			Component.paintBackground(g, b, bw - 1, row);
			g.setColor(b.fgColor);
			g.drawString(commands[i].getCommandName(), bw / 2, Component.PAD, Graphics.TOP | Graphics.HCENTER);
			g.translate(-i * bw, -by);
		}
		buttonsTop = top + row + by;
		g.translate(0, -(top + row));
	}
}
