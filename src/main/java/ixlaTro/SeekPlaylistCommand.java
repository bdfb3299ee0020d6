/*
 * Command that, for a non-empty playlist, sets the TrackPlayer index to 1 and then calls
 * playPrevious. An empty playlist leaves the index and player untouched.
 */
package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class SeekPlaylistCommand extends Command {
	SeekPlaylistCommand(final PlayerMidlet midlet, final String label) {
		super(label);
	}

	public final void actionPerformed(final p event) {
		if (!PlaylistState.getInstance().getPlaylist().isEmpty()) {
			TrackPlayer.getInstance().setIndex(1);
			TrackPlayer.getInstance().playPrevious();
		}
	}
}
