package unnamed;

/**
 * A font of the phone (lcdui's Font).
 */
public final class Font {
	final javax.microedition.lcdui.Font font;

	Font(javax.microedition.lcdui.Font font) {
		this.font = font;
	}

	/**
	 * @param face lcdui face (0 system, 32 monospace, 64 proportional)
	 * @param style lcdui style (0 plain, 1 bold, 2 italic, 4 underlined)
	 * @param size lcdui size (0 medium, 8 small, 16 large)
	 */
	public static Font createSystemFont(int face, int style, int size) {
		return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
	}

	static Font getDefaultFont() {
		return new Font(javax.microedition.lcdui.Font.getDefaultFont());
	}
}
