package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Text in rows, wrapped at the width; an editable one is edited in the phone's text box on fire or a tap.
 */
public class TextArea extends Component {
	private String text;
	private final int rows;
	private final int columns;
	private boolean editable = true;
	private boolean growByContent = true;
	private boolean borderPainted = true;
	boolean singleLine;
	boolean endsWith3Points;

	public TextArea() {
		this("", 1, 20);
	}

	/** one row; maxSize is its size in characters */
	public TextArea(String text, int maxSize) {
		this(text, 1, maxSize);
	}

	TextArea(String text, int rows, int columns) {
		this.text = text;
		this.rows = rows;
		this.columns = columns;
		focusable = true;
	}

	String getUIID() {
		return "TextArea";
	}

	/** sets the text; safe from any thread, the screen repaints */
	public void setText(String text) {
		this.text = text == null ? "" : text;
		if (growByContent) {
			revalidate();
		} else {
			repaint();
		}
	}

	public String getText() {
		return text;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** whether the area grows to show all its text rather than its rows only */
	public void setGrowByContent(boolean growByContent) {
		this.growByContent = growByContent;
	}

	public void setBorderPainted(boolean borderPainted) {
		this.borderPainted = borderPainted;
	}

	int calcPreferredW() {
		return columns * getStyle().font.font.charWidth('m') + 2 * PAD;
	}

	int calcPreferredH(int forWidth) {
		int lines = rows;
		if (singleLine) {
			lines = 1;
		} else if (growByContent) {
			lines = Math.max(rows, wrap(text, getStyle().font.font, forWidth - 2 * PAD).size());
		}
		return lines * getStyle().font.font.getHeight() + 2 * PAD;
	}

	public void a_11(int keyCode) {
		if (keyCode == Display.KEY_FIRE) {
			edit();
		}
	}

	public void a_16(int x, int y) {
		edit();
	}

	void edit() {
		if (editable) {
			Display.getInstance().editText(this);
		}
	}

	void paint(Graphics g) {
		super.paint(g);
		Style s = currentStyle();
		javax.microedition.lcdui.Font font = s.font.font;
		g.setColor(s.fgColor);
		if (borderPainted) {
			g.drawRect(0, 0, width - 1, height - 1);
		}
		g.setFont(font);
		Vector lines;
		if (singleLine) {
			lines = new Vector();
			String line = text;
			if (endsWith3Points && font.stringWidth(line) > width - 2 * PAD) {
				while (line.length() > 0 && font.stringWidth(line + "...") > width - 2 * PAD) {
					line = line.substring(0, line.length() - 1);
				}
				line += "...";
			}
			lines.addElement(line);
		} else {
			lines = wrap(text, font, width - 2 * PAD);
		}
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), PAD, PAD + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/** the text's lines: its own line breaks, and words moved on where a line is full */
	static Vector wrap(String text, javax.microedition.lcdui.Font font, int width) {
		Vector lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String rest = text.substring(start, end);
			while (font.stringWidth(rest) > width && rest.length() > 1) {
				int cut = rest.length() - 1;
				while (cut > 1 && font.stringWidth(rest.substring(0, cut)) > width) {
					cut--;
				}
				int space = rest.lastIndexOf(' ', cut);
				if (space > 0) {
					cut = space + 1;
				}
				lines.addElement(rest.substring(0, cut));
				rest = rest.substring(cut);
			}
			lines.addElement(rest);
			start = end + 1;
		}
		return lines;
	}
}
