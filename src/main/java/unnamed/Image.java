package unnamed;

/** An ARGB bitmap (pixels 0xAARRGGBB, row by row) that can be drawn, scaled, faded and tinted. */
public class Image {

	private final int width, height;
	private final int[] pixels;

	/**
	 * Creates an empty 0x0 image, for subclasses that give their own size and drawing
	 * by overriding getWidth, getHeight, render and drawAt.
	 * @param source reserved, must be null
	 */
	protected Image(Object source) {
		if (source != null)
			throw new IllegalArgumentException("source must be null");
		this.width = 0;
		this.height = 0;
		this.pixels = new int[0];
	}

	private Image(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	/** Returns a width x height image filled with argb; throws IllegalArgumentException on a negative size. */
	public static Image create(int width, int height, int argb) {
		int[] px = blank(width, height);
		for (int i = 0; i < px.length; i++)
			px[i] = argb;
		return new Image(width, height, px);
	}

	/** Returns a new canvas that draws onto this image, with no translation. */
	public Canvas getCanvas() {
		return new Canvas(this);
	}

	/** Returns this image's pixels row by row: the backing array, not a copy. */
	public int[] render() {
		return pixels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Returns a copy scaled to width x height, nearest pixel. */
	public Image resized(int width, int height) {
		int[] src = render(), px = blank(width, height);
		int sw = getWidth(), sh = getHeight();
		if (sw > 0 && sh > 0)
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++)
					px[y * width + x] = src[y * sh / height * sw + x * sw / width];
		return new Image(width, height, px);
	}

	/** Returns a copy whose every pixel alpha is multiplied by (alpha & 0xFF) / 255, rounded. */
	public Image withAlpha(byte alpha) {
		int m = alpha & 0xFF;
		int[] px = copy();
		for (int i = 0; i < px.length; i++)
			px[i] = mix(0, px[i] >>> 24, m) << 24 | px[i] & 0xFFFFFF;
		return new Image(getWidth(), getHeight(), px);
	}

	/** Returns a copy whose pixels' R, G, B move toward the tint's R, G, B by (tint alpha) / 255; pixel alpha is kept. */
	public Image withTint(int argb) {
		int ta = argb >>> 24;
		int[] px = copy();
		for (int i = 0; i < px.length; i++) {
			int p = px[i], out = p & 0xFF000000;
			for (int k = 0; k <= 16; k += 8)
				out |= mix(p >> k & 0xFF, argb >> k & 0xFF, ta) << k;
			px[i] = out;
		}
		return new Image(getWidth(), getHeight(), px);
	}

	/**
	 * Blends this image source-over onto the canvas's target at the canvas's translation
	 * plus (x, y), clipped to the target. state is unused here (Canvas passes null).
	 */
	protected void drawAt(Canvas canvas, Object state, int x, int y) {
		Image target = canvas.target();
		int[] src = render(), dst = target.pixels;
		if (src == dst)
			src = copy();
		int sw = getWidth(), sh = getHeight(), dw = target.width, dh = target.height;
		x += canvas.translateX();
		y += canvas.translateY();
		int i0 = Math.max(0, -x), i1 = Math.min(sw, dw - x);
		int j1 = Math.min(sh, dh - y);
		for (int j = Math.max(0, -y); j < j1; j++)
			for (int i = i0; i < i1; i++) {
				int d = (y + j) * dw + x + i;
				dst[d] = over(src[j * sw + i], dst[d]);
			}
	}

	private int[] copy() {
		int[] src = render(), px = new int[src.length];
		System.arraycopy(src, 0, px, 0, src.length);
		return px;
	}

	private static int[] blank(int width, int height) {
		if (width < 0 || height < 0)
			throw new IllegalArgumentException("Illegal size " + width + "x" + height);
		return new int[width * height];
	}

	/** from + (to - from) * weight / 255, rounded, for 0..255 values. */
	private static int mix(int from, int to, int weight) {
		return (from * (255 - weight) + to * weight + 127) / 255;
	}

	/** Source-over of ARGB s onto ARGB d (non-premultiplied). */
	private static int over(int s, int d) {
		int sa = s >>> 24;
		if (sa == 255)
			return s;
		if (sa == 0)
			return d;
		int dw = (d >>> 24) * (255 - sa), a = sa * 255 + dw; // alphas times 255
		int out = (a + 127) / 255 << 24;
		for (int k = 0; k <= 16; k += 8)
			out |= ((s >> k & 0xFF) * sa * 255 + (d >> k & 0xFF) * dw + a / 2) / a << k;
		return out;
	}
}
