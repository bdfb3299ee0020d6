/*
 * Holds a fixed width and height, read through its two getters.
 */
package unnamed;

/** A width and a height. */
public final class Dimension {

	private final int width, height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
