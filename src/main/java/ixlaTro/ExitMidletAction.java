package ixlaTro;

import unnamed.p;
import unnamed.z;

final class ExitMidletAction implements z {
	private final PlayerMidlet midlet;

	ExitMidletAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showRememberDialog(midlet);
	}
}
