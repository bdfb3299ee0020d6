/*
 * Draws one line of text over the component's background, either after PAD from the left or
 * centred. Its preferred width is the text's width in the style's font plus PAD on each side.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text.
 */
public class Label extends Component {
	public static final int LEFT = 1, CENTER = 4;
	String text;
	private int alignment = LEFT;

	public Label(String text) {
		this.text = text;
	}

	String getUIID() {
		return "Label";
	}

	/** @param alignment LEFT (1) or CENTER (4) */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	int calcPreferredW() {
		return getStyle().font.font.stringWidth(text) + 2 * PAD;
	}

	void paint(Graphics g) {
		super.paint(g);
		Style s = currentStyle();
		g.setColor(s.fgColor);
		g.setFont(s.font.font);
		int h = s.font.font.getHeight();
		if (alignment == CENTER) {
			// The text is centred vertically: with a height of 30 and a font height of 14, its top
			// sits at 8.
			g.drawString(text, width / 2, (height - h) / 2, Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawString(text, PAD, (height - h) / 2, Graphics.TOP | Graphics.LEFT);
		}
	}
}
