/*
 * Forwards each actionPerformed call to PlayerMidlet.jumpToStoredTime for the midlet passed to the
 * constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class JumpButtonAction implements z {
	private final PlayerMidlet midlet;

	JumpButtonAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.jumpToStoredTime(midlet);
	}
}
