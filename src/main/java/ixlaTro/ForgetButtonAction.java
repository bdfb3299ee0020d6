/*
 * Forwards each actionPerformed call to PlayerMidlet.showForgetDialog for the midlet passed to the
 * constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class ForgetButtonAction implements z {
	private final PlayerMidlet midlet;

	ForgetButtonAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showForgetDialog(midlet);
	}
}
