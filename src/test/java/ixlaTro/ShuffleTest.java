/*
 * Runs the three shuffle modes on files a, b and c, with the first and third tagged x. Random is
 * fixed so each pick is the first file left. The untagged shuffle plays only the second file. The
 * tag shuffle plays the first and third. Shuffle-all still appends a track, and with every file
 * tagged the untagged shuffle plays nothing.
 */
package ixlaTro;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;

/** The shuffle modes of the main form's menu. */
public class ShuffleTest {
	@Test
	public void withoutTagsThenWithTheChosenTagThenAll() throws Exception {
		TagTest.start("a.wav", "b.wav", "c.wav");
		// the shuffle always picks the first file left, so that what a mode skips is seen
		Phone.set(TrackPlayer.class, TrackPlayer.getInstance(), "random", new Random() {
			public int nextInt(int bound) {
				return 0;
			}
		});
		Vector files = new Vector(PlaylistState.getInstance().getFiles());
		Object first = files.elementAt(0), second = files.elementAt(1), third = files.elementAt(2);
		Phone.tag(first, "x");
		Phone.tag(third, "x");
		Vector playlist = Phone.playlist();

		Phone.menu("Перемешать без тегов");
		Phone.playing();
		// First and third carry x, leaving second as the only untagged file.
		assertEquals(asList(second), playlist);

		// Tag x is opened from the tag list, and the tag shuffle that follows is expected to draw
		// only x's files.
		Phone.key('1', Phone.FIRE, Phone.SOFT_RIGHT);
		Phone.menu("Перемешать с текущим тегом");
		Phone.playing();
		Phone.key('6');
		Phone.playing();
		Phone.key('6');
		// The third 6 finds nothing new, so the playlist holds second and then first and third in
		// some order.
		assertEquals(3, playlist.size());
		assertEquals(new HashSet(asList(first, third)), new HashSet(playlist.subList(1, 3)));

		Phone.menu("Перемешать все");
		Phone.playing();
		assertEquals(4, playlist.size());
		// With nextInt fixed at 0, shuffle-all is expected to append third.
		assertEquals(third, playlist.lastElement());
	}

	@Test
	public void withoutTagsWhenEveryFileIsTaggedPlaysNothingAndTheKeysStillWork() throws Exception {
		TagTest.start("a.wav", "b.wav");
		for (Object file : new Vector(PlaylistState.getInstance().getFiles())) {
			Phone.tag(file, "x");
		}
		Phone.menu("Перемешать без тегов");
		// Every file is tagged, so the untagged shuffle adds nothing.
		assertTrue(Phone.playlist().isEmpty());
		Phone.key('1', Phone.FIRE, Phone.SOFT_RIGHT);
		Phone.menu("Перемешать с текущим тегом");
		// The tag shuffle still works afterwards and plays one track.
		Phone.playing();
		assertEquals(1, Phone.playlist().size());
	}
}
