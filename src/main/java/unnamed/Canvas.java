package unnamed;

/** A surface that draws images onto a target Image, offset by an accumulated translation. */
public final class Canvas {

	private final Image target;
	private int tx, ty;

	Canvas(Image target) {
		this.target = target;
	}

	/** Draws img with its top-left corner at (x, y) plus the current translation. */
	public void drawImage(Image img, int x, int y) {
		img.drawAt(this, null, x, y);
	}

	/** Adds (dx, dy) to the translation. */
	public void translate(int dx, int dy) {
		tx += dx;
		ty += dy;
	}

	Image target() {
		return target;
	}

	int translateX() {
		return tx;
	}

	int translateY() {
		return ty;
	}
}
