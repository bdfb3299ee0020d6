package unnamed;

/**
 * Settings of the toolkit's behaviour: how long a form takes to scroll.
 */
public final class LookAndFeel {
	int scrollSpeed;

	/**
	 * @param scrollSpeed the time in msec that a form's scroll takes
	 */
	public void setScrollSpeed(int scrollSpeed) {
		this.scrollSpeed = scrollSpeed;
	}
}
