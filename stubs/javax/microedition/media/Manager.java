/*
 * Stand-in for the phone's JSR-135 Manager: MicroEmulator 2.0.4's own WAV player is a stub
 * (its state is always CLOSED, its duration 0, and stop() closes it and reports endOfMedia),
 * so this one, placed before MicroEmulator on the class path, plays streams through StreamPlayer.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;

public final class Manager {
	private Manager() {
	}

	/** a player of the stream's sampled audio (WAV, AU), whatever type is named; the emulator closes it when the MIDlet ends */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		Player player = new StreamPlayer(stream, type);
		MIDletBridge.addMediaPlayer(player);
		return player;
	}
}
