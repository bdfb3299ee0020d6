package ixlaTro;

import unnamed.bp;
import unnamed.p;

final class ReplaceListPlayAction extends bp {
	ReplaceListPlayAction(final PlayerMidlet midlet, final String label) {
		super(label);
	}

	public final void actionPerformed(final p event) {
		PlaylistState.getInstance().setShuffled(true);
		PlaylistState.getInstance().restoreFiles();
		TrackPlayer.getInstance().setIndex(PlaylistState.getInstance().getPlaylist().size() - 1);
		TrackPlayer.getInstance().playNext();
	}
}
