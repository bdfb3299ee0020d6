/*
 * Calls playPrevious on the TrackPlayer singleton; the constructor's midlet argument is unused.
 */
package ixlaTro;

import unnamed.p;
import unnamed.z;

final class PrevButtonAction implements z {
	PrevButtonAction(final PlayerMidlet midlet) {
	}

	public final void actionPerformed(final p event) {
		TrackPlayer.getInstance().playPrevious();
	}
}
