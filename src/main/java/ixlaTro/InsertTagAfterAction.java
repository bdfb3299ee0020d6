package ixlaTro;

import unnamed.bp;
import unnamed.p;

final class InsertTagAfterAction extends bp {
	private final PlayerMidlet midlet;

	InsertTagAfterAction(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlaylistState.getInstance().setShuffled(false);
		if (TrackPlayer.getInstance().getIndex() >= 0) {
			PlaylistState.getInstance().getPlaylist().insertElementAt((String) PlayerMidlet.getTagList(midlet).a_14(), TrackPlayer.getInstance().getIndex() + 1);
		} else {
			PlaylistState.getInstance().getPlaylist().addElement((String) PlayerMidlet.getTagList(midlet).a_14());
		}
	}
}
