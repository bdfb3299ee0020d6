/*
 * Rewinds the TrackPlayer's current player to time zero, after first copying that player into the
 * midlet.
 */
package ixlaTro;

import javax.microedition.media.MediaException;

import unnamed.Command;
import unnamed.p;

final class RestartTrackAction extends Command {
	private final PlayerMidlet midlet;

	RestartTrackAction(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.setMediaPlayer(midlet, TrackPlayer.getInstance().getPlayer());
		// No player, or state 0 (Player.CLOSED in MMAPI), leaves nothing to rewind, so the method
		// returns early.
		if (PlayerMidlet.getMediaPlayer(midlet) == null || PlayerMidlet
.getMediaPlayer(midlet).getState() == 0) {
			return;
		}

		try {
			PlayerMidlet.getMediaPlayer(midlet).setMediaTime(0L);
			return;
		} catch (MediaException mediaException) {
			PlaylistState.showError(mediaException);
			return;
		}
	}
}
