/*
 * Forwards each actionPerformed call to PlayerMidlet.showRememberDialog for the midlet passed to
 * the constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class RememberButtonAction implements z {
	private final PlayerMidlet midlet;

	RememberButtonAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showRememberDialog(midlet);
	}
}
