package unnamed;

/** One image of an animation, shown from a start to an end time (msec) with animated position, size, opacity and tint. */
public final class Frame {

	/**
	 * An int that update() moves evenly from a first to a last value: from at the start
	 * (time 0 if the start is open) to the end, clamped outside; with an open end it stays at from.
	 */
	public static final class Value {

		private final int from, to;
		private int value;

		public Value(int from, int to) {
			this.from = from;
			this.to = to;
			this.value = from;
		}

		/** Returns the value at the time last given to Frame.update. */
		public int value() {
			return value;
		}
	}

	/** Top-left corner, in unscaled animation pixels. */
	public final Value x, y;
	/** Drawn size in unscaled animation pixels; null: the image's own. */
	public Value width, height;
	/** Opacity 0..255; null: opaque. */
	public Value alpha;
	/** ARGB tint as in Image.withTint, interpolated per channel; null or 0: none. */
	public Value tint;

	private final Image image;
	private final int start, end;

	/**
	 * @param start first visible time, msec; negative: open (from the beginning)
	 * @param end last visible time, msec; negative: open (to the end)
	 * @throws IllegalArgumentException if x or y is null, or end is before start
	 */
	public Frame(Image image, int start, int end, Value x, Value y) {
		if (x == null || y == null)
			throw new IllegalArgumentException("x and y are required");
		if (start >= 0 && end >= 0 && end < start)
			throw new IllegalArgumentException("end " + end + " before start " + start);
		this.image = image;
		this.start = start;
		this.end = end;
		this.x = x;
		this.y = y;
	}

	public Image image() {
		return image;
	}

	public int startTime() {
		return start;
	}

	public int endTime() {
		return end;
	}

	/** Sets every value to its value at elapsed msec. */
	public void update(int elapsed) {
		int s = start < 0 ? 0 : start, num = 0, den = 1;
		if (end >= 0) {
			den = end - s;
			num = Math.max(0, Math.min(elapsed - s, den));
			if (den == 0)
				num = den = 1;
		}
		set(x, num, den);
		set(y, num, den);
		set(width, num, den);
		set(height, num, den);
		set(alpha, num, den);
		if (tint != null) {
			int c = 0;
			for (int k = 0; k <= 24; k += 8)
				c |= lerp(tint.from >>> k & 0xFF, tint.to >>> k & 0xFF, num, den) << k;
			tint.value = c;
		}
	}

	private static void set(Value v, int num, int den) {
		if (v != null)
			v.value = lerp(v.from, v.to, num, den);
	}

	private static int lerp(int from, int to, int num, int den) {
		return (int) (from + ((long) to - from) * num / den);
	}
}
