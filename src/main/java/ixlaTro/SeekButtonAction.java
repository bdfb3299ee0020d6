/*
 * Forwards each actionPerformed call to PlayerMidlet.seekForward for the midlet passed to the
 * constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class SeekButtonAction implements z {
	private final PlayerMidlet midlet;

	SeekButtonAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.seekForward(midlet);
	}
}
