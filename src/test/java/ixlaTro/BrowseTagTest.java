/*
 * Drives the tag browser end to end through the Phone helper. Key 1 lists the tags, and fire on a
 * tag opens that tag's tracks. The tag list's menu then plays, queues, untags and shuffles those
 * tracks. Each step is checked against the form on screen, the playlist and the tagDB records.
 */
package ixlaTro;

import static ixlaTro.Phone.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

import unnamed.DefaultListModel;
import unnamed.List;

/** A tag's tracks, played, queued, untagged and shuffled from the tag's list. */
public class BrowseTagTest {
	/**
	 * Reads the Vector a List shows through two private fields, the list's model and the model's
	 * items, so the test sees the order the screen shows.
	 */
	static Vector items(List list) throws Exception {
		return (Vector) get(DefaultListModel.class, get(List.class, list, "model"), "items");
	}

	@Test
	public void key1ListsTagsAndATagsTracksToPlayQueueUntagAndShuffle() throws Exception {
		TagTest.start("a.wav", "b.wav", "c.wav");
		tag(FOLDER + "a.wav", "x");
		tag(FOLDER + "b.wav", "x");
		key('6');
		String first = FOLDER + playing();
		key('1');
		assertEquals(asList("x"), items(PlayerMidlet.getSearchResultList(midlet)));
		key(SOFT_LEFT);
		assertSame(PlayerMidlet.getMainForm(midlet), form());
		key('1', FIRE);
		assertSame(PlayerMidlet.getTrackMenuForm(midlet), form());
		// The order of a tag's tracks is not fixed, so the test compares them as a set, and a and
		// b then take whatever order the list holds.
		Vector tracks = items(PlayerMidlet.getTagList(midlet));
		assertEquals(new HashSet(asList(FOLDER + "a.wav", FOLDER + "b.wav")), new HashSet(tracks));
		Object a = tracks.elementAt(0), b = tracks.elementAt(1);
		key(FIRE);
		assertSame(PlayerMidlet.getMainForm(midlet), form());
		assertEquals(a, FOLDER + playing());

		// The tag list opens again with a selected, and DOWN moves the selection to b.
		key('1', FIRE, DOWN);
		menu("Добавить после текущего название");
		key(UP);
		menu("Добавить в конец плейлиста");
		key(DOWN);
		menu("Добавить после текущего название");
		// Traced from [first, a] with a playing: b goes in after a, giving [first, a, b]; a goes
		// at the end, giving [first, a, b, a]; b goes in after a again, giving [first, a, b, b,
		// a].
		assertEquals(asList(first, a, b, b, a), playlist());

		// Untagging acts on the selected b, so only a stays in the list and b's tagDB record is
		// gone.
		menu("Удалить тег");
		answer("Удалить");
		assertEquals(asList(a), items(PlayerMidlet.getTagList(midlet)));
		assertEquals(0, PrefsStore.getInstance().findRecordIds("tagDB", (String) b).size());
		// CLEAR asks the same question, and "Нет" keeps a's tag.
		key(CLEAR);
		assertEquals("Удалить тег из названия?", dialog());
		answer("Нет");
		// a is the only track left with tag x, so this shuffle appends a once more.
		menu("Перемешать с текущим тегом");
		playing();
		assertEquals(asList(first, a, b, b, a, a), playlist());
	}
}
