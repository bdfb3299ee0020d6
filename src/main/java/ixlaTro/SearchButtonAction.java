/*
 * Shows the form returned by PlayerMidlet.getSearchForm for the midlet passed to the constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class SearchButtonAction implements z {
	private final PlayerMidlet midlet;

	SearchButtonAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.getSearchForm(midlet).show();
	}
}
