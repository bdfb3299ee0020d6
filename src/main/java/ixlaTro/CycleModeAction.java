package ixlaTro;

import unnamed.p;
import unnamed.z;

final class CycleModeAction implements z {
	CycleModeAction(final PlayerMidlet midlet) {
	}

	public final void actionPerformed(final p event) {
		TrackPlayer.getInstance().togglePause();
	}
}
