package ixlaTro;

import unnamed.p;
import unnamed.z;

final class ClosePlayerAction implements z {
	private final PlayerMidlet midlet;

	ClosePlayerAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showTagAddList(midlet);
	}
}
