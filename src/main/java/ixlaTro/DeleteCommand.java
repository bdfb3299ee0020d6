package ixlaTro;

import unnamed.Command;
import unnamed.p;

/** The "Delete" of the delete-tag dialog: takes the current tag off the chosen track. */
final class DeleteCommand extends Command {
	private final PlayerMidlet midlet;

	DeleteCommand(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.deleteCurrentTag(midlet);
	}
}
