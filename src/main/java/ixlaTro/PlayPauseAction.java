package ixlaTro;

import unnamed.p;
import unnamed.z;

final class PlayPauseAction implements z {
	PlayPauseAction(final PlayerMidlet midlet) {
	}

	public final void actionPerformed(final p event) {
		TrackPlayer.getInstance().playPrevious();
	}
}
