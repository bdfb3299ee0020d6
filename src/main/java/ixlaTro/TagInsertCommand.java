/*
 * Clears the shuffle flag and puts the tag list's selected item right after the TrackPlayer's
 * current index, or at the end when the index is negative.
 */
package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class TagInsertCommand extends Command {
	private final PlayerMidlet midlet;

	TagInsertCommand(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlaylistState.getInstance().setShuffled(false);
		if (TrackPlayer.getInstance().getIndex() >= 0) {
			// At index 2 the item lands at 3; insertElementAt throws if index + 1 exceeds the
			// playlist size.
			PlaylistState.getInstance().getPlaylist().insertElementAt((String) PlayerMidlet.getTagList(midlet).getSelectedItem(), TrackPlayer.getInstance().getIndex() + 1);
		} else {
			PlaylistState.getInstance().getPlaylist().addElement((String) PlayerMidlet.getTagList(midlet).getSelectedItem());
		}
	}
}
