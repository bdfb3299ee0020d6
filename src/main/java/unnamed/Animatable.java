package unnamed;

/** Something that changes over time and is advanced by a timer. */
public interface Animatable {

	boolean isAnimated();

	/** Moves to the current time; returns true if the state changed and needs redrawing. */
	boolean advance();

	/** Sets the time since the start, msec. */
	void setElapsed(int elapsed);
}
