/*
 * Calls TrackPlayer directly instead of through keys. It checks playNext and playPrevious at both
 * ends of the playlist, including a next file deleted from the card. It checks insertAfterCurrent
 * with a live player and with one that only reports CLOSED, and the untagged shuffle under a fixed
 * Random. Playback runs in the background, so idle waits on the busy flag before each check.
 */
package ixlaTro;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Random;
import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.AfterClass;
import org.junit.Test;

/** The playlist's moves at its ends (a missing file there too), inserting after the current track (after a closed player too), and the shuffle without tags. */
public class TrackPlayerTest {
	/**
	 * Set again by each test after fresh resets the singleton.
	 */
	private static TrackPlayer tp;

	private static void chooseFolder(String... names) throws Exception {
		Phone.fresh(20, names);
		Phone.chooseFolder();
		tp = TrackPlayer.getInstance();
	}

	private static void idle() throws Exception {
		// busy is cleared once the player has finished switching tracks.
		Phone.waitFor("the player idle", () -> !tp.busy);
	}

	private static String next() throws Exception {
		String track = tp.playNext();
		idle();
		return track;
	}

	/**
	 * Closes the last test's player so its track does not play on after the class.
	 */
	@AfterClass
	public static void quiet() throws Exception {
		Phone.stop();
	}

	@Test
	public void previousStopsAtTheStartAndNextAtTheEnd() throws Exception {
		chooseFolder("a.wav", "b.wav");
		String first = next();
		Object player = tp.getPlayer();
		// playPrevious at index 0 stays on the first track and keeps the same player.
		tp.playPrevious();
		idle();
		assertEquals(0, tp.getIndex());
		assertEquals(first, tp.getCurrentTrack());
		assertSame(player, tp.getPlayer());

		String second = next();
		assertNotEquals(first, second);
		// At the end, playNext returns "Плейлист пуст" and stays at index 1.
		assertEquals("Плейлист пуст", tp.playNext());
		assertEquals(1, tp.getIndex());
		assertEquals(second, tp.getCurrentTrack());

		// Going back and then forward replays second without appending, so the playlist stays at
		// two.
		tp.playPrevious();
		idle();
		assertEquals(first, tp.getCurrentTrack());
		assertEquals(second, next());
		assertEquals(2, Phone.playlist().size());

		tp.playPrevious();
		idle();
		// Once second's file is deleted, next fails with the same message, and playPrevious then
		// plays first.
		new File(Phone.MUSIC, second.substring(Phone.FOLDER.length())).delete();
		assertEquals("Плейлист пуст", next());
		tp.playPrevious();
		assertEquals(first, Phone.FOLDER + Phone.playing());
	}

	@Test
	public void insertAfterCurrentPutsTheTrackNext() throws Exception {
		chooseFolder("a.wav", "b.wav", "c.wav");
		// After first and second play, the step back leaves index 0, and the one file not yet
		// played is expected at getFiles' head.
		String first = next(), second = next();
		tp.playPrevious();
		idle();
		String third = (String) PlaylistState.getInstance().getFiles().elementAt(0);
		tp.insertAfterCurrent(third);
		idle();
		// Inserting after index 0 gives [first, third, second] and plays third at index 1.
		assertEquals(1, tp.getIndex());
		assertEquals(third, Phone.FOLDER + Phone.playing());
		assertArrayEquals(new Object[] { first, third, second }, Phone.playlist().toArray());

		// closed, as after deleting the last file; a JSR-135 player then refuses stop and close
		tp.getPlayer().close();
		// The proxy answers getState with CLOSED and throws on any other call, so the insert must
		// play on without stop or close succeeding.
		tp.setPlayer((Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class }, (p, m, a) -> {
			if (m.getName().equals("getState")) {
				return Integer.valueOf(Player.CLOSED);
			}
			throw new IllegalStateException(m.getName());
		}));
		tp.insertAfterCurrent(second);
		idle();
		assertEquals(second, Phone.FOLDER + Phone.playing());
	}

	@Test
	public void theShuffleWithoutTagsSkipsTaggedFiles() throws Exception {
		chooseFolder("a.wav", "b.wav", "c.wav", "d.wav");
		Vector files = PlaylistState.getInstance().getFiles();
		Object[] f = files.toArray();
		Phone.tag(f[0], "t");
		Phone.tag(f[1], "t");
		// nextInt always returns 0, so each pick is the first file left.
		Phone.set(TrackPlayer.class, tp, "random", new Random() {
			public int nextInt(int n) {
				return 0;
			}
		});
		// Shuffle is off, so next plays f[0] in order even though it is tagged.
		assertEquals(f[0], next());
		PlaylistState.getInstance().setShuffled(true);
		// With shuffle on, the tagged f[1] is skipped and f[2] plays.
		assertEquals(f[2], next());
		// Afterwards the files list holds only f[3].
		assertArrayEquals(new Object[] { f[3] }, files.toArray());
	}
}
