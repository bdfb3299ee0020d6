/*
 * Closes the search like its parent, turns shuffle off, then puts the selected track right after
 * the player's current index, or at the playlist's end when that index is negative.
 */
package ixlaTro;

import unnamed.Button;
import unnamed.List;
import unnamed.TextArea;
import unnamed.p;

/** Closes the search and adds the chosen file after the current track. */
final class SearchInsertCommand extends SearchCloseCommand {
	SearchInsertCommand(final PlayerMidlet midlet, final String label, final List list, final TextArea textArea, final Button button) {
		super(midlet, label, list, textArea, button);
	}

	public final void actionPerformed(final p event) {
		final String track = (String) list.getSelectedItem();
		super.actionPerformed(event);
		if (track == null) {
			return;
		}
		PlaylistState.getInstance().setShuffled(false);
		// Example: with a current index of 3 the track goes in at position 4; a negative index
		// such as -1 appends it instead.
		if (TrackPlayer.getInstance().getIndex() >= 0) {
			PlaylistState.getInstance().getPlaylist().insertElementAt(track, TrackPlayer.getInstance().getIndex() + 1);
		} else {
			PlaylistState.getInstance().getPlaylist().addElement(track);
		}
	}
}
