/*
 * Opens the TrackPlayer's current track file, builds an MMAPI Player from its stream, typed by the
 * file's extension, and gives it to the TrackPlayer as listener and player before realizing,
 * prefetching and starting it at full volume. Any exception goes to PlaylistState.showError, and
 * busy is cleared in every case.
 */
package ixlaTro;

import java.io.InputStream;

import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/** Plays the TrackPlayer's current track from the file's stream, on its own thread. */
final class PlaybackTask implements Runnable {
	private static final String[] EXTENSIONS = { "wav", "mp3", "mid", "midi", "au" };
	/**
	 * Matched to EXTENSIONS by index, so mid and midi both give audio/midi.
	 */
	private static final String[] TYPES = { "audio/x-wav", "audio/mpeg", "audio/midi", "audio/midi", "audio/basic" };
	private final TrackPlayer trackPlayer;

	PlaybackTask(final TrackPlayer trackPlayer) {
		this.trackPlayer = trackPlayer;
	}

	public final void run() {
		try {
			final String track = trackPlayer.getCurrentTrack();
			final FileConnection connection = FileHelper.openExisting(track);
			final InputStream stream = FileHelper.openInput(connection);
			final Player player = Manager.createPlayer(stream, contentType(track));
			player.addPlayerListener(trackPlayer);
			trackPlayer.setPlayer(player);
			player.realize();
			player.prefetch();
			player.start();
			// getControl returns null when the player has no volume control; the level is then
			// left unchanged.
			final VolumeControl volume = TrackPlayer.setVolumeControl(trackPlayer, (VolumeControl) player.getControl("VolumeControl"));
			if (volume != null) {
				volume.setLevel(100);
			}
			TrackPlayer.clearPaused(trackPlayer, false);
			TrackPlayer.clearMarkIndex(trackPlayer, -1);
			stream.close();
			connection.close();
		} catch (Exception e) {
			PlaylistState.showError(e);
		} finally {
			trackPlayer.busy = false;
		}
	}

	/** The content type of the track's extension (wav: audio/x-wav), or null when it is not one we play. */
	static String contentType(final String track) {
		// Without a dot lastIndexOf gives -1, so the whole name is compared; "Song.MP3" gives
		// "mp3", then audio/mpeg.
		final String extension = track.substring(track.lastIndexOf('.') + 1).toLowerCase();
		for (int i = 0; i < EXTENSIONS.length; i++) {
			if (EXTENSIONS[i].equals(extension)) {
				return TYPES[i];
			}
		}
		return null;
	}
}
