/*
 * Searches the folder's files by part of their name, ignoring case. What is found is played at
 * once, queued after the current track, or queued at the end. Closing the search restores its text
 * area and button. A search with no match closes on fire and leaves playing untouched.
 */
package ixlaTro;

import static ixlaTro.Phone.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

import unnamed.Button;
import unnamed.Container;
import unnamed.DefaultListModel;
import unnamed.Form;
import unnamed.List;
import unnamed.TextArea;

/** Searching the files by a part of the name, and playing or queueing what is found. */
public class SearchTest {
	/** searches again for the text typed before, chooses the file found, and runs the command */
	static void find(Object file, String command) throws Exception {
		// 2 reopens the search form with the old text still typed; DOWN and FIRE press the button
		// to search again.
		key('2', DOWN, FIRE);
		// After a search, the result list is the form's first component.
		List results = (List) ((Vector) get(Container.class, form(), "components")).elementAt(0);
		// At most three DOWNs move the selection onto the wanted file, enough for two results.
		for (int k = 0; k < 3 && !file.equals(results.getSelectedItem()); k++) {
			key(DOWN);
		}
		menu(command);
	}

	@Test
	public void key2FindsNamesIgnoringCaseToPlayOrQueue() throws Exception {
		TagTest.start("Alpha.wav", "alpine.wav", "beta.wav");
		key('6');
		String first = FOLDER + playing();
		key('2');
		Form search = PlayerMidlet.getSearchForm(midlet);
		assertSame(search, form());
		Vector parts = (Vector) get(Container.class, search, "components");
		// FIRE on the text area opens the phone's text box; after typing, DOWN and FIRE press the
		// search button.
		key(FIRE);
		TagTest.type("ALP");
		key(DOWN, FIRE);
		assertTrue(parts.elementAt(0) instanceof List);
		Vector found = (Vector) get(DefaultListModel.class, PlayerMidlet.getTagItems(midlet), "items");
		// "ALP" matches Alpha.wav and alpine.wav whatever their case, but not beta.wav.
		assertEquals(new HashSet(asList(FOLDER + "Alpha.wav", FOLDER + "alpine.wav")), new HashSet(found));
		Object a = found.elementAt(0), b = found.elementAt(1);
		menu("Закрыть");
		assertSame(PlayerMidlet.getMainForm(midlet), form());
		// Closing puts the text area and button back, so the next search can type again.
		assertEquals(2, parts.size());
		assertTrue(parts.elementAt(0) instanceof TextArea && parts.elementAt(1) instanceof Button);

		find(a, "Воспр. сразу");
		assertEquals(a, FOLDER + playing());
		// Traced from [first, a] with a playing: b after a, then a at the end, then b after a
		// again, giving [first, a, b, b, a].
		find(b, "Добавить после текущего название");
		find(a, "Добавить в конец плейлиста");
		find(b, "Добавить после текущего название");
		assertEquals(asList(first, a, b, b, a), playlist());
	}

	@Test
	public void fireOnNoMatchOnlyClosesTheSearch() throws Exception {
		TagTest.start("a.wav");
		key('2', FIRE);
		TagTest.type("zzz");
		key(DOWN, FIRE);
		assertTrue(((Vector) get(DefaultListModel.class, PlayerMidlet.getTagItems(midlet), "items")).isEmpty());
		// With no match, FIRE on the empty result closes the search, and 6 still plays the only
		// file.
		key(FIRE);
		assertSame(PlayerMidlet.getMainForm(midlet), form());
		key('6');
		assertEquals("a.wav", playing());
	}
}
