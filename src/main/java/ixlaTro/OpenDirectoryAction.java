package ixlaTro;

import unnamed.p;
import unnamed.z;

final class OpenDirectoryAction implements z {
	private final PlayerMidlet midlet;

	OpenDirectoryAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.seekForward(midlet);
	}
}
