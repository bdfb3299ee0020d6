package ixlaTro;

import static org.junit.Assert.*;

import java.util.Random;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Test;

/** The playlist's moves at its ends, inserting after the current track, and the shuffle without tags. */
public class TrackPlayerTest {
	private static TrackPlayer tp;

	private static void chooseFolder(String... names) throws Exception {
		Phone.fresh(20, names);
		Phone.chooseFolder();
		tp = TrackPlayer.getInstance();
	}

	private static void idle() throws Exception {
		Phone.waitFor("the player idle", () -> !tp.busy);
	}

	private static String next() throws Exception {
		String track = tp.playNext();
		idle();
		return track;
	}

	@AfterClass
	public static void quiet() throws Exception {
		Phone.stop();
	}

	@Test
	public void previousStopsAtTheStartAndNextAtTheEnd() throws Exception {
		chooseFolder("a.wav", "b.wav");
		String first = next();
		Object player = tp.getPlayer();
		tp.playPrevious();
		idle();
		assertEquals(0, tp.getIndex());
		assertEquals(first, tp.getCurrentTrack());
		assertSame(player, tp.getPlayer());

		String second = next();
		assertNotEquals(first, second);
		assertEquals("Плейлист пуст", tp.playNext());
		assertEquals(1, tp.getIndex());
		assertEquals(second, tp.getCurrentTrack());

		tp.playPrevious();
		idle();
		assertEquals(first, tp.getCurrentTrack());
		assertEquals(second, next());
		assertEquals(2, Phone.playlist().size());
	}

	@Test
	public void insertAfterCurrentPutsTheTrackNext() throws Exception {
		chooseFolder("a.wav", "b.wav", "c.wav");
		String first = next(), second = next();
		tp.playPrevious();
		idle();
		String third = (String) PlaylistState.getInstance().getFiles().elementAt(0);
		tp.insertAfterCurrent(third);
		idle();
		assertEquals(1, tp.getIndex());
		assertEquals(third, Phone.FOLDER + Phone.playing());
		assertArrayEquals(new Object[] { first, third, second }, Phone.playlist().toArray());
	}

	@Test
	public void theShuffleWithoutTagsSkipsTaggedFiles() throws Exception {
		chooseFolder("a.wav", "b.wav", "c.wav", "d.wav");
		Vector files = PlaylistState.getInstance().getFiles();
		Object[] f = files.toArray();
		Phone.tag(f[0], "t");
		Phone.tag(f[1], "t");
		Phone.set(TrackPlayer.class, tp, "random", new Random() {
			public int nextInt(int n) {
				return 0;
			}
		});
		assertEquals(f[0], next());
		PlaylistState.getInstance().setShuffled(true);
		assertEquals(f[2], next());
		assertArrayEquals(new Object[] { f[3] }, files.toArray());
	}
}
