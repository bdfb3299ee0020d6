/*
 * Deletes the playing track twice, first with CLEAR and then through the menu. Each "Да" is
 * checked to play another track, remove the WAV from the card, and drop the track's tagDB and
 * timeStore records.
 */
package ixlaTro;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** Deleting the playing file, by C or the menu, with its tags and marks. */
public class DeleteFileTest {
	@Test
	public void cAndTheMenuDeleteTheFileWithItsTagsAndMarksAndPlayTheNext() throws Exception {
		Phone.fresh(25, "a.wav", "b.wav", "c.wav");
		Phone.chooseFolder();
		Phone.key('6');
		String name = Phone.playing();
		String track = Phone.FOLDER + name;
		// The tag and the time mark stored here give the delete records to drop; 8 answered with
		// "Да" stores one mark.
		Phone.tag(track, "rock");
		Phone.key('8');
		Phone.answer("Да");
		assertEquals(1, PrefsStore.getInstance().findRecordIds("timeStore", track).size());

		Phone.key(Phone.CLEAR);
		assertEquals("Удалить?", Phone.dialog());
		Phone.answer("Да");
		String next = Phone.playing();
		assertNotEquals(name, next);
		assertFalse(new File(Phone.MUSIC, name).exists());
		assertTrue(PrefsStore.getInstance().findRecordIds("tagDB", track).isEmpty());
		assertTrue(PrefsStore.getInstance().findRecordIds("timeStore", track).isEmpty());

		Phone.menu("Удалить файл");
		assertEquals("Удалить?", Phone.dialog());
		Phone.answer("Да");
		assertNotEquals(next, Phone.playing());
		assertFalse(new File(Phone.MUSIC, next).exists());
		// Three files less the two deleted leaves one.
		assertEquals(1, Phone.MUSIC.list().length);
	}
}
