package ixlaTro;

import unnamed.p;
import unnamed.z;

final class CloseFormAction implements z {
	private final PlayerMidlet midlet;

	CloseFormAction(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.getSearchForm(midlet).show();
	}
}
