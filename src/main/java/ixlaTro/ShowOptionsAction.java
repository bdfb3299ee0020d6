package ixlaTro;

import unnamed.p;
import unnamed.z;

final class ShowOptionsAction implements z {
	private final PlayerMidlet midlet;

	ShowOptionsAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.seekBack(midlet);
	}
}
