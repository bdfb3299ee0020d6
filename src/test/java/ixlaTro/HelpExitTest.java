/*
 * Covers the main form's help and exit entries. Help shows the hot-key list and closes back to the
 * main form. Exit ends the MIDlet only on "Да"; "Нет" leaves it current and with its context.
 */
package ixlaTro;

import static org.junit.Assert.*;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The help dialog and exiting, from the main form's menu. */
public class HelpExitTest {
	/**
	 * Each test needs a fresh phone with one short file and the folder saved, so that the main
	 * form and its menu are up.
	 */
	private static void chooseFolder() throws Exception {
		Phone.fresh(1, "a.wav");
		Phone.chooseFolder();
	}

	@Test
	public void helpListsTheKeys() throws Exception {
		chooseFolder();
		Phone.menu("Помощь");
		assertEquals("Горячие клавиши", Phone.dialog());
		assertTrue(Phone.dialogText().contains("6 - След трек"));
		assertTrue(Phone.dialogText().contains("5 - Воспр/Пауза"));
		Phone.answer("Отклонить");
		assertNull(Phone.dialog());
		assertSame(PlayerMidlet.getMainForm(Phone.midlet), Phone.form());
	}

	@Test
	public void exitAsksAndOnlyYesEndsTheMidlet() throws Exception {
		chooseFolder();
		Phone.menu("Выход");
		assertEquals("Выйти?", Phone.dialog());
		Phone.answer("Нет");
		assertNull(Phone.dialog());
		// The MIDlet is still current and still has a context, so "Нет" left it running.
		assertSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
		assertNotNull(MIDletBridge.getMIDletContext(Phone.midlet));

		Phone.menu("Выход");
		// the left soft key chooses "Да", the first command; unsynced, as the MIDlet's display goes with it
		Phone.display().keyPressed(Phone.SOFT_LEFT);
		Phone.display().keyReleased(Phone.SOFT_LEFT);
		// With no sync after the keys, polling until the MIDlet's context is gone is what shows
		// the exit has finished.
		Phone.waitFor("the MIDlet's end", () -> MIDletBridge.getMIDletContext(Phone.midlet) == null);
		// MIDlet's private destroyed flag is read by reflection to show the MIDlet was destroyed.
		assertEquals(Boolean.TRUE, Phone.get(MIDlet.class, Phone.midlet, "destroyed"));
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
