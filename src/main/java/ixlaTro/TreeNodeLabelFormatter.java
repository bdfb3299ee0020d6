package ixlaTro;

import unnamed.bu;
import unnamed.c;

final class TreeNodeLabelFormatter extends c {

	TreeNodeLabelFormatter(final PlayerMidlet midlet, final bu rootSource) {
		super(rootSource);
	}

	/**
	 * 47 is the char code of '/'.
	 */
	protected final String a(final Object object) {
		return ((String) object).endsWith("/") ? ((String) object).substring(((String) object).lastIndexOf(47, ((String) object).length() - 2)) : ((String) object).substring(((String) object).lastIndexOf(47));
	}
}
