/*
 * Reads the list's selection, closes the search through the parent's actionPerformed, then turns
 * shuffle off and appends the track to the end of the shared playlist.
 */
package ixlaTro;

import unnamed.Button;
import unnamed.List;
import unnamed.TextArea;
import unnamed.p;

/** Closes the search and adds the chosen file at the playlist's end. */
final class SearchAppendCommand extends SearchCloseCommand {
	SearchAppendCommand(final PlayerMidlet midlet, final String label, final List list, final TextArea textArea, final Button button) {
		super(midlet, label, list, textArea, button);
	}

	public final void actionPerformed(final p event) {
		// The selection is read before the close runs; a null selection leaves only the close
		// done.
		final String track = (String) list.getSelectedItem();
		super.actionPerformed(event);
		if (track == null) {
			return;
		}
		PlaylistState.getInstance().setShuffled(false);
		PlaylistState.getInstance().getPlaylist().addElement(track);
	}
}
