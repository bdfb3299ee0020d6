package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * The model of a tree: its nodes' children.
 */
public interface bu {
	/** the children of the node; null asks for the roots */
	Vector a(Object parent) throws IOException;

	/** whether the node is a leaf, with no children to open */
	boolean a_2(Object node);
}
