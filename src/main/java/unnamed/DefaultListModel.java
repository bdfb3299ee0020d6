/*
 * Keeps a list's items in a Vector in the order they were added; getItemAt throws for an index
 * outside 0..size-1.
 */
package unnamed;

import java.util.Vector;

/**
 * The items of a list.
 */
public class DefaultListModel {
	private final Vector items = new Vector();

	public void addItem(Object item) {
		items.addElement(item);
	}

	Object getItemAt(int index) {
		return items.elementAt(index);
	}

	int getSize() {
		return items.size();
	}
}
