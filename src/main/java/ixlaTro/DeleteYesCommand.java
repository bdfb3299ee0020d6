package ixlaTro;

import unnamed.Command;
import unnamed.p;

/** The "Yes" of the delete-file dialog: deletes the current track's file. */
final class DeleteYesCommand extends Command {
	DeleteYesCommand(final PlayerMidlet midlet, final String label) {
		super(label);
	}

	public final void actionPerformed(final p event) {
		TrackPlayer.getInstance().deleteCurrent();
	}
}
