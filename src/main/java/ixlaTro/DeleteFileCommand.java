/*
 * Command whose actionPerformed only hands off to PlayerMidlet.showDeleteConfirm for the midlet
 * given at construction.
 */
package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class DeleteFileCommand extends Command {
	private final PlayerMidlet midlet;

	DeleteFileCommand(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.showDeleteConfirm(midlet);
	}
}
