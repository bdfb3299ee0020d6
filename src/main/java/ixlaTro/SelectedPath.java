package ixlaTro;

/**
 * Shared holder for the directory chosen by the user.
 */
public final class SelectedPath {
	/**
	 * Directory chosen by the user.
	 */
	public static String path = null;
}
