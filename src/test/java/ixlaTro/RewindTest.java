/*
 * Pushes the time past 9 s with #, then checks that the menu's track rewind and holding 0 both
 * bring it back under 2 s. After two more tracks, it checks that the playlist rewind returns to
 * the first track at index 0.
 */
package ixlaTro;

import static org.junit.Assert.*;

import org.junit.Test;

/** Rewinding the track (menu or holding 0) and the playlist. */
public class RewindTest {
	@Test
	public void theTrackRewindsByMenuAndByHolding0AndThePlaylistByMenu() throws Exception {
		Phone.fresh(25, "a.wav", "b.wav", "c.wav");
		Phone.chooseFolder();
		Phone.key('6');
		String first = Phone.playing();
		Phone.key('#');
		assertTrue(PlayTest.time() >= 9000);
		Phone.menu("Перемотка песни");
		assertTrue(PlayTest.time() < 2000);
		Phone.key('#');
		assertTrue(PlayTest.time() >= 9000);
		// Holding 0 past a long press rewinds; a short 0 jumps to time marks instead.
		Phone.hold('0');
		assertTrue(PlayTest.time() < 2000);

		// Two more tracks make the playlist three long before it is rewound.
		Phone.key('6');
		Phone.playing();
		Phone.key('6');
		Phone.playing();
		Phone.menu("Перемотка плейлиста");
		assertEquals(first, Phone.playing());
		assertEquals(0, TrackPlayer.getInstance().getIndex());
	}
}
