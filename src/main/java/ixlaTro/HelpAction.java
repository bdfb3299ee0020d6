package ixlaTro;

import unnamed.p;
import unnamed.z;

final class HelpAction implements z {
	private final PlayerMidlet midlet;

	HelpAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showForgetDialog(midlet);
	}
}
