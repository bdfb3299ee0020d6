/*
 * Stand-in for the phone's JSR-135 player (see Manager): plays a stream's sampled audio through
 * javax.sound in real time, with the states, media time, duration, seeking, volume and the
 * endOfMedia event that the MIDlet uses.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VolumeControl;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.microemu.MIDletBridge;

final class StreamPlayer implements Player, VolumeControl, Runnable {
	private final String type;
	private final AudioFormat format;
	private final byte[] data;
	private final long frames;
	private final Vector listeners = new Vector();
	private SourceDataLine line;
	private int state = UNREALIZED;
	/** the frame where playing starts, or stopped */
	private long frame;
	/** the line's frame position when playing started */
	private long lineStart;
	private Thread feeder;
	private int level = 100;
	private boolean muted;

	StreamPlayer(InputStream stream, String type) throws IOException, MediaException {
		this.type = type;
		try {
			AudioInputStream in = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
			AudioFormat f = in.getFormat();
			if (f.getEncoding() != AudioFormat.Encoding.PCM_SIGNED) {
				f = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
				in = AudioSystem.getAudioInputStream(f, in);
			}
			format = f;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			data = bytes.toByteArray();
			frames = data.length / format.getFrameSize();
		} catch (UnsupportedAudioFileException e) {
			throw new MediaException(e.getMessage());
		}
	}

	/**
	 * JSR-135 players throw IllegalStateException once closed, whereas here realize, prefetch and
	 * start just return on a CLOSED player.
	 */
	public synchronized void realize() {
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public synchronized void prefetch() throws MediaException {
		realize();
		if (state == REALIZED) {
			try {
				line = AudioSystem.getSourceDataLine(format);
				line.open(format);
			} catch (LineUnavailableException e) {
				throw new MediaException(e.getMessage());
			}
			state = PREFETCHED;
			applyLevel();
		}
	}

	public synchronized void start() throws MediaException {
		prefetch();
		if (state != PREFETCHED) {
			return;
		}
		if (frame >= frames) {
			frame = 0;
		}
		lineStart = line.getLongFramePosition();
		line.start();
		state = STARTED;
		feeder = new Thread(this);
		feeder.start();
	}

	/** writes the data from the start frame to the line; at its end the player stops and tells its listeners */
	public void run() {
		Thread me = Thread.currentThread();
		SourceDataLine out = line;
		int offset = (int) frame * format.getFrameSize();
		while (offset < data.length && feeder == me) {
			offset += out.write(data, offset, Math.min(4096, data.length - offset));
		}
		out.drain();
		synchronized (this) {
			if (feeder != me || state != STARTED) {
				return;
			}
			frame = frames;
			feeder = null;
			out.stop();
			state = PREFETCHED;
		}
		for (int i = 0; i < listeners.size(); i++) {
			((PlayerListener) listeners.elementAt(i)).playerUpdate(this, PlayerListener.END_OF_MEDIA, new Long(getDuration()));
		}
	}

	/**
	 * JSR-135 posts STARTED, STOPPED and CLOSED events to listeners; this stub posts none of them,
	 * only END_OF_MEDIA from run.
	 */
	public synchronized void stop() {
		if (state == STARTED) {
			frame = currentFrame();
			feeder = null;
			state = PREFETCHED;
			line.stop();
			line.flush();
		}
	}

	public synchronized void deallocate() {
		stop();
		if (line != null) {
			line.close();
			line = null;
			state = REALIZED;
		}
	}

	public synchronized void close() {
		deallocate();
		state = CLOSED;
		MIDletBridge.removeMediaPlayer(this);
	}

	private long currentFrame() {
		return state == STARTED ? Math.min(frames, frame + line.getLongFramePosition() - lineStart) : frame;
	}

	/**
	 * JSR-135 throws IllegalStateException for setMediaTime on an UNREALIZED or CLOSED player;
	 * this stub seeks in any state.
	 */
	public synchronized long setMediaTime(long now) throws MediaException {
		boolean playing = state == STARTED;
		stop();
		frame = Math.max(0, Math.min(frames, (long) (now * (double) format.getFrameRate() / 1000000)));
		if (playing) {
			start();
		}
		return getMediaTime();
	}

	public synchronized long getMediaTime() {
		return (long) (currentFrame() * 1000000.0 / format.getFrameRate());
	}

	public synchronized int getState() {
		return state;
	}

	public long getDuration() {
		return (long) (frames * 1000000.0 / format.getFrameRate());
	}

	public String getContentType() {
		return type;
	}

	/** plays once: a loop count is not supported and is ignored */
	public void setLoopCount(int count) {
	}

	public void addPlayerListener(PlayerListener listener) {
		listeners.addElement(listener);
	}

	public void removePlayerListener(PlayerListener listener) {
		listeners.removeElement(listener);
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	/**
	 * JSR-135 throws IllegalArgumentException for a null type; here a null controlType throws
	 * NullPointerException.
	 */
	public Control getControl(String controlType) {
		return controlType.endsWith("VolumeControl") ? this : null;
	}

	public synchronized int setLevel(int level) {
		this.level = Math.max(0, Math.min(100, level));
		applyLevel();
		return this.level;
	}

	public int getLevel() {
		return level;
	}

	public synchronized void setMute(boolean mute) {
		muted = mute;
		applyLevel();
	}

	public boolean isMuted() {
		return muted;
	}

	/** the level, 0 to 100, as the line's gain in decibels */
	private void applyLevel() {
		if (line != null && line.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
			FloatControl gain = (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
			float db = muted || level == 0 ? gain.getMinimum() : (float) (20 * Math.log10(level / 100.0));
			gain.setValue(Math.max(gain.getMinimum(), Math.min(gain.getMaximum(), db)));
		}
	}
}
