/*
 * Plays three 25 s tracks, all tagged "rock", through the main form's keys. It checks the form's
 * labels, then 6 and 4 moving through the playlist, 5 pausing and resuming, and # and * seeking. A
 * second test lets a 2 s track run out so the next one is appended.
 */
package ixlaTro;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.TextArea;

/** Playing, pausing, seeking and going back, and the main form showing the track. */
public class PlayTest {
	@Test
	public void keysPlayGoBackPauseAndSeekAndTheFormShowsTheTrack() throws Exception {
		Phone.fresh(25, "a.wav", "b.wav", "c.wav");
		Phone.chooseFolder();
		// All three files get tag "rock", and the tag count label is then expected to read 3.
		for (Object file : PlaylistState.getInstance().getFiles()) {
			Phone.tag(file, "rock");
		}
		Phone.key('6');
		String first = Phone.playing();
		TextArea tags = (TextArea) Phone.get(PlayerMidlet.class, Phone.midlet, "trackInfoLabel");
		// The tags line fills in after the track starts, hence the polling.
		Phone.waitFor("the tags line", () -> tags.getText().equals("rock"));
		assertEquals("1", PlayerMidlet.getTrackNumberLabel(Phone.midlet).getText());
		assertEquals("3", PlayerMidlet.getTagCountLabel(Phone.midlet).getText());
		// The pattern accepts any elapsed time under ten seconds, since the track has only just
		// started.
		assertTrue(PlayerMidlet.getElapsedTimeLabel(Phone.midlet).getText().matches("00:0\\d"));
		assertEquals("00:25", PlayerMidlet.getDurationLabel(Phone.midlet).getText());
		assertEquals(first, PlayerMidlet.getTrackTitleField(Phone.midlet).getText());

		Phone.key('6');
		String second = Phone.playing();
		assertNotEquals(first, second);
		// Each track played by 6 is appended to the playlist, but going back with 4 adds nothing.
		assertEquals(2, Phone.playlist().size());
		Phone.key('4');
		assertEquals(first, Phone.playing());
		assertEquals(2, Phone.playlist().size());

		Phone.key('5');
		// While paused, the media time must not move over half a second.
		long paused = time();
		Thread.sleep(500);
		assertEquals(paused, time());
		assertNotEquals(Player.STARTED, TrackPlayer.getInstance().getPlayer().getState());
		Phone.key('5');
		// After resuming, the test polls until the time passes the paused value.
		Phone.waitFor("playing on", () -> time() > paused);
		long t = time();
		Phone.key('#');
		// # jumps ahead 10000 ms; the 1500 ms tolerance covers play time between the two reads.
		assertEquals(t + 10000, time(), 1500);
		t = time();
		Phone.key('*');
		assertEquals(t - 10000, time(), 1500);
	}

	@Test
	public void aTracksEndPlaysTheNext() throws Exception {
		Phone.fresh(2, "a.wav", "b.wav");
		Phone.chooseFolder();
		Phone.key('6');
		String first = Phone.playing();
		// The 2 s first track ends by itself, and the next track is appended, making two entries.
		Phone.waitFor("the next track", () -> Phone.playlist().size() == 2);
		assertNotEquals(first, Phone.playing());
	}

	/** the media time of the playing track, msec */
	static long time() {
		// JSR-135 media time is in microseconds, so dividing by 1000 gives ms; for example
		// 9,500,000 becomes 9500.
		return TrackPlayer.getInstance().getPlayer().getMediaTime() / 1000;
	}
}
