package ixlaTro;

import unnamed.p;
import unnamed.z;

final class SkipBackAction implements z {
	SkipBackAction(final PlayerMidlet midlet) {
	}

	public final void actionPerformed(final p event) {
		TrackPlayer.getInstance().playNext();
	}
}
