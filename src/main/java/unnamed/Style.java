package unnamed;

/**
 * How a component looks: its font, colours and background transparency.
 */
public final class Style {
	Font font = Font.getDefaultFont();
	int fgColor;
	int bgColor = 0xFFFFFF;
	/** 0: see-through background, 255: opaque */
	int bgTransparency = 255;

	public void setFont(Font font) {
		this.font = font;
	}

	public void setBgTransparency(int transparency) {
		this.bgTransparency = transparency;
	}
}
