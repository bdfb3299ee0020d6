/*
 * Shows the form returned by PlayerMidlet.getSavePathForm for the midlet passed to the
 * constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class ShowFormAction implements z {
	private final PlayerMidlet midlet;

	ShowFormAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.getSavePathForm(midlet).show();
	}
}
