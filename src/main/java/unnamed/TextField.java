package unnamed;

/**
 * A text area that a list cell can use: one line, clipped with "...", and edited only through the phone's text box.
 */
public class TextField extends TextArea {
	private static boolean nativeTextInput;

	public TextField(String text) {
		super(text, 1, 20);
	}

	public TextField(String text, int rows, int columns) {
		super(text, rows, columns);
	}

	String getUIID() {
		return "TextField";
	}

	/** whether text fields are edited in the phone's own text box; they have no other editor */
	public static void setUseNativeTextInput(boolean nativeInput) {
		nativeTextInput = nativeInput;
	}

	void edit() {
		if (nativeTextInput) {
			super.edit();
		}
	}

	/** one line, not wrapped */
	public void c(boolean oneLine) {
		singleLine = oneLine;
	}

	/** a list cell: it never takes the focus */
	public void j(boolean cell) {
		focusable = !cell;
	}

	/** a line too long to show ends with "..." */
	public void k(boolean threePoints) {
		endsWith3Points = threePoints;
	}
}
