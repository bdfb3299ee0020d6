/*
 * Form whose a_ override sets the tag list's preferred width to n and revalidates the list before
 * passing n and n2 to Form's own a_.
 */
package ixlaTro;

import unnamed.Form;

final class TrackListForm extends Form {
	private final PlayerMidlet midlet;

	TrackListForm(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	protected final void a_(final int n, final int n2) {
		PlayerMidlet.getTagList(midlet).setPreferredW(n);
		PlayerMidlet.getTagList(midlet).revalidate();
		super.a_(n, n2);
	}
}
