package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class BackAction extends Command {
	private final PlayerMidlet midlet;

	BackAction(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showDeleteConfirm(midlet);
	}
}
