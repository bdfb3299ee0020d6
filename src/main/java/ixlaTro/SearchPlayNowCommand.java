/*
 * Closes the search, then hands the selected track to the player's insertAfterCurrent; a null
 * selection does only the close. SearchResultsList runs it on fire or a tap.
 */
package ixlaTro;

import unnamed.Button;
import unnamed.List;
import unnamed.TextArea;
import unnamed.p;

/** Closes the search and plays the chosen file now. */
final class SearchPlayNowCommand extends SearchCloseCommand {
	SearchPlayNowCommand(final PlayerMidlet midlet, final String label, final List list, final TextArea textArea, final Button button) {
		super(midlet, label, list, textArea, button);
	}

	public final void actionPerformed(final p event) {
		final String track = (String) list.getSelectedItem();
		super.actionPerformed(event);
		if (track == null) {
			return;
		}
		// Unlike the append and insert commands, this leaves the shuffle setting as it is.
		TrackPlayer.getInstance().insertAfterCurrent(track);
	}
}
