package ixlaTro;

import unnamed.p;
import unnamed.z;

final class ShowInfoAction implements z {
	private final PlayerMidlet midlet;

	ShowInfoAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.jumpToStoredTime(midlet);
	}
}
