package unnamed;

import java.util.Hashtable;

/**
 * Holds the theme and gives each kind of component its style from it.
 */
public final class UIManager {
	private static UIManager instance;
	private final Hashtable theme = new Hashtable();
	private final LookAndFeel lookAndFeel = new LookAndFeel();

	public static UIManager getInstance() {
		if (instance == null) {
			instance = new UIManager();
		}
		return instance;
	}

	/**
	 * Adds the theme's keys: "fgColor", "bgColor", "transparency" and their selected forms "sel#fgColor", ...,
	 * each also prefixed by a component kind ("Button.bgColor"); colours in hexadecimal.
	 */
	public void setThemeProps(Hashtable props) {
		for (java.util.Enumeration e = props.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			theme.put(key, props.get(key));
		}
	}

	public LookAndFeel getLookAndFeel() {
		return lookAndFeel;
	}

	Style getComponentStyle(String id, boolean selected) {
		Style style = new Style();
		String prefix = selected ? "sel#" : "";
		style.fgColor = value(id, prefix + "fgColor", selected ? 0xFFFFFF : 0, 16);
		style.bgColor = value(id, prefix + "bgColor", selected ? 0x3366CC : 0xFFFFFF, 16);
		style.bgTransparency = value(id, prefix + "transparency", 255, 10);
		return style;
	}

	private int value(String id, String key, int fallback, int radix) {
		Object v = theme.get(id + "." + key);
		if (v == null) {
			v = theme.get(key);
		}
		return v == null ? fallback : Integer.parseInt(((String) v).trim(), radix);
	}
}
