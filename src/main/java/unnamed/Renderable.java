package unnamed;

/** Something that renders itself to ARGB pixels. */
public interface Renderable {

	/** Returns the current pixels, 0xAARRGGBB, row by row. */
	int[] render();
}
