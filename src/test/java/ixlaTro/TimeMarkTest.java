package ixlaTro;

import static org.junit.Assert.*;

import org.junit.Test;

/** Storing time marks of a track, jumping to them and dropping them. */
public class TimeMarkTest {
	@Test
	public void marksAreStoredJumpedToNewestFirstInTurnAndDropped() throws Exception {
		Phone.fresh(25, "a.wav");
		Phone.chooseFolder();
		Phone.key('6');
		String track = Phone.FOLDER + Phone.playing();
		long older = mark();
		Phone.key('#');
		long newer = mark();
		assertEquals(2, PrefsStore.getInstance().findRecordIds("timeStore", track).size());
		Phone.key('*');
		Phone.key('0');
		// 1500 ms of slack, since playback runs on between the read and the jump.
		assertEquals(newer, PlayTest.time(), 1500);
		Phone.key('0');
		assertEquals(older, PlayTest.time(), 1500);
		Phone.key('0');
		// The third press wraps back to the newest mark.
		assertEquals(newer, PlayTest.time(), 1500);

		Phone.key('9');
		assertEquals("Забыть время", Phone.dialog());
		Phone.answer("Да");
		// One answer drops every mark of the track.
		assertTrue(PrefsStore.getInstance().findRecordIds("timeStore", track).isEmpty());
	}

	/** stores a mark with 8 and "Да", and gives the time it marks, msec */
	private static long mark() throws Exception {
		Phone.key('8');
		assertEquals("Запомнить время", Phone.dialog());
		// Read while the dialog is up, before answering.
		long time = PlayTest.time();
		Phone.answer("Да");
		return time;
	}
}
