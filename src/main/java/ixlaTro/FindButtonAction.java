/*
 * Forwards each actionPerformed call to PlayerMidlet.seekBack for the midlet passed to the
 * constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class FindButtonAction implements z {
	private final PlayerMidlet midlet;

	FindButtonAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.seekBack(midlet);
	}
}
