package ixlaTro;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import unnamed.Command;
import unnamed.Display;
import unnamed.Form;

/**
 * Test helper: TagPlayer in MicroEmulator in this JVM (headless, file RMS), the phone's card holding a music
 * folder of WAV files; keys go in through the phone's display, and the forms and dialogs are read back.
 */
final class Phone {
	/**
	 * start sets user.home to HOME, so the emulator's RMS and card live under target/phone; the
	 * phone sees MUSIC as FOLDER.
	 */
	static final File HOME = new File("target/phone").getAbsoluteFile();
	static final File MUSIC = new File(HOME, ".microemulator/filesystem/card/music");
	static final String FOLDER = "file:///card/music/";
	/**
	 * Key codes as the phone's display gets them. Character keys go in as their own char, such as
	 * '6'.
	 */
	static final int FIRE = -5, UP = -1, DOWN = -2, SOFT_LEFT = -6, SOFT_RIGHT = -7, CLEAR = -8;
	static PlayerMidlet midlet;

	/** a phone with no saved folder, tags or marks, and the music folder holding these files of the given seconds */
	static void fresh(int seconds, String... names) throws Exception {
		// Any track of an earlier start is stopped before HOME is wiped.
		stop();
		delete(HOME);
		MUSIC.mkdirs();
		for (int i = 0; i < names.length; i++) {
			wav(new File(MUSIC, names[i]), seconds);
		}
		start();
	}

	/** starts TagPlayer as the phone does; what RMS and the card hold stays */
	static void start() throws Exception {
		stop();
		// user.home is set before the emulator starts, so its paths fall under HOME. The cleared
		// singletons and the cleared path are then built afresh by this start.
		System.setProperty("user.home", HOME.getPath());
		set(PlaylistState.class, null, "instance", null);
		set(TrackPlayer.class, null, "instance", null);
		SelectedPath.path = null;
		org.microemu.app.Headless.main(new String[] { "--quiet", "--usesystemclassloader", "--rms", "file",
				"--impl", "org.microemu.cldc.file.FileSystem", "ixlaTro.PlayerMidlet" });
		midlet = (PlayerMidlet) MIDletBridge.getCurrentMIDlet();
		// sync lets the startup's events finish before the form is read.
		sync();
	}

	/** on the first start's tree, opens the card, saves its music folder and waits for the main form */
	static void chooseFolder() throws Exception {
		// Fire opens the card, and DOWN reaches the music folder.
		key(FIRE, DOWN);
		menu("Сохранить");
		// The form may switch after the key events are done, so this polls.
		waitFor("the main form", () -> form() == PlayerMidlet.getMainForm(midlet));
	}

	/** tags the file (its URL) in RMS, as PlayerMidlet.addTag does */
	static void tag(Object file, String tag) {
		// The record holds the name first and the path second, as PrefsStoreTest checks.
		TagRecord record = new TagRecord();
		record.setName(tag);
		record.setPath((String) file);
		PrefsStore.getInstance().writeRecord(record.toBytes(), "tagDB");
	}

	/** stops the playing track of an earlier start */
	static void stop() throws Exception {
		TrackPlayer old = (TrackPlayer) get(TrackPlayer.class, null, "instance");
		// Closing the old player keeps its track from playing on into the new start.
		if (old != null && old.getPlayer() != null) {
			old.getPlayer().close();
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** presses and releases the keys in turn, as the phone does, and waits until the phone has handled them */
	static void key(int... codes) throws Exception {
		for (int i = 0; i < codes.length; i++) {
			display().keyPressed(codes[i]);
			display().keyReleased(codes[i]);
		}
		sync();
	}

	/** holds the key down for longer than a long press */
	static void hold(int code) throws Exception {
		display().keyPressed(code);
		// 1300 ms, longer than a long press.
		Thread.sleep(1300);
		display().keyReleased(code);
		sync();
	}

	static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		sync();
	}

	/** waits until the phone's event thread has handled every event before */
	static void sync() throws Exception {
		final Object done = new Object();
		// The callback needs an effectively final flag, so it is a one-element array.
		final boolean[] ran = { false };
		// The lock is held while posting, and wait releases it, so notifyAll cannot fall between
		// the check and the wait.
		synchronized (done) {
			display().getDisplay().callSerially(() -> {
				synchronized (done) {
					ran[0] = true;
					done.notifyAll();
				}
			});
			// After 5 s this returns without failing; the later asserts catch it.
			long end = System.currentTimeMillis() + 5000;
			while (!ran[0] && System.currentTimeMillis() < end) {
				done.wait(100);
			}
		}
	}

	static void waitFor(String what, Callable<Boolean> check) throws Exception {
		// Polls every 20 ms for up to 15 s. The check runs many times, so it must not change
		// anything.
		long end = System.currentTimeMillis() + 15000;
		while (!check.call().booleanValue()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** the form on the screen */
	static Form form() throws Exception {
		return (Form) get(Display.class, Display.getInstance(), "current");
	}

	static Object topDialog() throws Exception {
		Vector dialogs = (Vector) get(Display.class, Display.getInstance(), "dialogs");
		return dialogs.isEmpty() ? null : dialogs.lastElement();
	}

	/** the title of the dialog on the screen, or null */
	static String dialog() throws Exception {
		Object d = topDialog();
		return d == null ? null : (String) get(d.getClass(), d, "title");
	}

	static String dialogText() throws Exception {
		// Throws NullPointerException when no dialog is open.
		return (String) get(topDialog().getClass(), topDialog(), "text");
	}

	/** chooses the dialog's command of that name with the right key and fire */
	static void answer(String name) throws Exception {
		Command[] commands = (Command[]) get(topDialog().getClass(), topDialog(), "commands");
		int i = 0;
		// An unknown name runs past the array and throws.
		while (!commands[i].getCommandName().equals(name)) {
			i++;
		}
		for (int k = 0; k < i; k++) {
			// Each right key moves one command on, and fire chooses.
			key(-4);
		}
		key(FIRE);
	}

	/** opens the form's menu with the left soft key and chooses the command of that name */
	static void menu(String name) throws Exception {
		// The commands are read before the menu opens. Index i needs i DOWN presses from the first
		// item.
		Vector commands = (Vector) get(Form.class, form(), "commands");
		key(SOFT_LEFT);
		int i = 0;
		while (!((Command) commands.elementAt(i)).getCommandName().equals(name)) {
			i++;
			key(DOWN);
		}
		key(FIRE);
	}

	/** waits until a track plays, and gives its file name under the folder */
	static String playing() throws Exception {
		waitFor("a track playing", () -> {
			Player p = TrackPlayer.getInstance().getPlayer();
			// busy false means PlaybackTask has finished, and STARTED means the player is playing.
			return Boolean.valueOf(!TrackPlayer.getInstance().busy && p != null && p.getState() == Player.STARTED);
		});
		return TrackPlayer.getInstance().getCurrentTrack().substring(FOLDER.length());
	}

	static Vector playlist() {
		return PlaylistState.getInstance().getPlaylist();
	}

	/** a mono 8 kHz 16-bit WAV file of a tone */
	static void wav(File file, int seconds) throws IOException {
		// 2 s gives 16000 samples, so 32000 data bytes.
		int samples = 8000 * seconds;
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		// WAV numbers are little-endian and DataOutputStream writes big-endian, hence reverseBytes
		// on each number.
		out.writeBytes("RIFF");
		// The 36 header bytes after this field plus the data: 32036 for 2 s.
		out.writeInt(Integer.reverseBytes(36 + 2 * samples));
		out.writeBytes("WAVEfmt ");
		// A 16-byte fmt chunk: format 1, PCM, then one channel.
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(8000));
		// The byte rate is 8000 × 2 bytes, the block align 2, and the sample size 16 bits.
		out.writeInt(Integer.reverseBytes(16000));
		out.writeShort(Short.reverseBytes((short) 2));
		out.writeShort(Short.reverseBytes((short) 16));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(2 * samples));
		for (int i = 0; i < samples; i++) {
			// Amplitude 6000 of 32767. At 0.3 rad per sample and 8000 Hz, the tone is about 382
			// Hz.
			out.writeShort(Short.reverseBytes((short) (6000 * Math.sin(i * 0.3))));
		}
		out.close();
	}

	static Object get(Class type, Object owner, String name) throws Exception {
		// getDeclaredField sees only the fields of that very class, so the class must be named.
		// owner is null for a static field.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void set(Class type, Object owner, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(owner, value);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		// listFiles gives null for a plain file or a missing one, which ends the recursion.
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		f.delete();
	}
}
