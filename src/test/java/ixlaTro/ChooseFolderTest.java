/*
 * Checks the folder choice across two starts. With empty RMS the tree comes first. Saving a file
 * is refused with a dialog and nothing stored. Saving the folder stores its URL and scans both
 * files. A later start goes straight to the main form, and key 7 brings the tree back.
 */
package ixlaTro;

import static org.junit.Assert.*;

import org.junit.Test;

/** Choosing the music folder in the tree of the card's roots. */
public class ChooseFolderTest {
	@Test
	public void theFirstStartAsksForTheFolderAndTheNextStartScansTheSavedOne() throws Exception {
		Phone.fresh(2, "a.wav", "b.wav");
		assertSame(PlayerMidlet.getSavePathForm(Phone.midlet), Phone.form());
		// Opens the card, moves to the music folder, opens it and moves onto an entry inside, so
		// the selection is a file.
		Phone.key(Phone.FIRE, Phone.DOWN, Phone.FIRE, Phone.DOWN);
		Phone.menu("Сохранить");
		assertEquals("Пожалуйста выберите директорию,а не файл.", Phone.dialogText());
		Phone.answer("Отклонить");
		assertEquals("", PrefsStore.getInstance().loadPrefs());

		// UP moves back up to the music folder, the one Phone.FOLDER names.
		Phone.key(Phone.UP);
		Phone.menu("Сохранить");
		// Saving scans the folder before the main form shows, so the test polls rather than
		// relying on sync.
		Phone.waitFor("the main form", () -> Phone.form() == PlayerMidlet.getMainForm(Phone.midlet));
		assertEquals(Phone.FOLDER, PrefsStore.getInstance().loadPrefs());
		assertEquals(2, PlaylistState.getInstance().getFiles().size());

		// start keeps RMS and the card, so the saved folder is loaded and scanned without the
		// tree.
		Phone.start();
		assertSame(PlayerMidlet.getMainForm(Phone.midlet), Phone.form());
		assertEquals(2, PlaylistState.getInstance().getAllFiles().size());
		Phone.key('7');
		assertSame(PlayerMidlet.getSavePathForm(Phone.midlet), Phone.form());
	}
}
