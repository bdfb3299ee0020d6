/*
 * Forwards each actionPerformed call to PlayerMidlet.showTagAddList for the midlet passed to the
 * constructor.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class AddTagButtonAction implements z {
	private final PlayerMidlet midlet;

	AddTagButtonAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showTagAddList(midlet);
	}
}
