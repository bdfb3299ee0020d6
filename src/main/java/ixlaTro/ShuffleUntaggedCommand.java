/*
 * Sets the shuffle flag, puts back any saved files list, then calls playNext from the playlist's
 * last slot.
 */
package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class ShuffleUntaggedCommand extends Command {
	ShuffleUntaggedCommand(final PlayerMidlet midlet, final String label) {
		super(label);
	}

	public final void actionPerformed(final p event) {
		PlaylistState.getInstance().setShuffled(true);
		PlaylistState.getInstance().restoreFiles();
		// size() - 1 gives -1 for an empty playlist.
		TrackPlayer.getInstance().setIndex(PlaylistState.getInstance().getPlaylist().size() - 1);
		TrackPlayer.getInstance().playNext();
	}
}
