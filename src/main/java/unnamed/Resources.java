/*
 * Reads a UTF-8 resource whole, then splits it at newlines, trimming each line and skipping blank
 * ones and those starting with '#'. The first remaining line becomes the name. Each later line
 * with '=' after its first character becomes a trimmed key/value pair in the one table, which
 * getTheme returns only for that name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * A theme file: its first line is the theme's name, the others "key=value" ('#' starts a comment).
 */
public final class Resources {
	private final String name;
	private final Hashtable theme = new Hashtable();

	private Resources(String name) {
		this.name = name;
	}

	public static Resources open(String path) throws IOException {
		InputStream in = Resources.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("No resource " + path);
		}
		InputStreamReader reader = new InputStreamReader(in, "UTF-8");
		StringBuffer read = new StringBuffer();
		int ch;
		while ((ch = reader.read()) != -1) {
			read.append((char) ch);
		}
		reader.close();
		String text = read.toString();
		Resources res = null;
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String line = text.substring(start, end).trim();
			start = end + 1;
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			int eq = line.indexOf('=');
			if (res == null) {
				res = new Resources(line);
			} else if (eq > 0) {
				// Only the first '=' splits, so "a=b=c" stores "b=c" under "a"; a line such as
				// "=x", or one with no '=', is dropped.
				res.theme.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		if (res == null) {
			throw new IOException("Empty resource " + path);
		}
		return res;
	}

	public String[] getThemeResourceNames() {
		return new String[] { name };
	}

	public Hashtable getTheme(String themeName) {
		return name.equals(themeName) ? theme : null;
	}
}
