package unnamed;

/** A rectangle: a top-left corner and a size. */
public final class Rect {

	private final int x, y;
	private final Dimension size;

	public Rect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.size = new Dimension(width, height);
	}

	public Dimension getSize() {
		return size;
	}
}
