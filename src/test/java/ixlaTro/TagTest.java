package ixlaTro;

import static ixlaTro.Phone.*;
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import unnamed.Component;
import unnamed.Container;
import unnamed.Form;

/** Tagging the playing track by a typed tag or a known one. */
public class TagTest {
	/** a fresh phone with these files of 30 s, its music folder chosen */
	static void start(String... names) throws Exception {
		fresh(30, names);
		chooseFolder();
	}

	/** types in the phone's text box (fire on a text area opens it) and presses its OK */
	static void type(String text) throws Exception {
		// The screen changes asynchronously, so poll rather than read it at once.
		waitFor("the text box", () -> display().getCurrent() instanceof TextBox);
		Displayable box = display().getCurrent();
		((TextBox) box).setString(text);
		// MIDP's Displayable has no public getter for its commands, hence reflection.
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		for (Object c : (Vector) m.invoke(box)) {
			if (((Command) c).getCommandType() == Command.OK) {
				display().commandAction((Command) c, box);
			}
		}
		// Wait for the form to return, so the next keys reach it and not the box.
		waitFor("the form back", () -> !(display().getCurrent() instanceof TextBox));
	}

	/** fire on the form's i-th component */
	static void fire(int i) throws Exception {
		Object c = ((Vector) get(Container.class, form(), "components")).elementAt(i);
		// At most five DOWN presses; a component further away is not reached, and fire lands
		// elsewhere.
		for (int k = 0; k < 5 && get(Form.class, form(), "focused") != c; k++) {
			key(DOWN);
		}
		key(FIRE);
	}

	@Test
	public void key3TagsTheTrackByATypedOrAKnownTagOnce() throws Exception {
		start("a.wav", "b.wav");
		key('6');
		// The full path is the key that tagDB stores.
		String a = FOLDER + playing();
		key('3');
		assertSame(form(), get(Component.class, PlayerMidlet.getTagSelectList(midlet), "parent"));
		// Component 0 is the text area that opens the text box.
		fire(0);
		type("rock");
		// Component 1 tags with the typed text.
		fire(1);
		PrefsStore db = PrefsStore.getInstance();
		assertNotEquals(-1, db.findRecordId("tagDB", a, "rock"));

		key('6');
		String b = FOLDER + playing();
		key('3');
		// Component 2 is the known tag, now rock.
		fire(2);
		assertNotEquals(-1, db.findRecordId("tagDB", b, "rock"));
		key('3');
		fire(2);
		assertEquals("Название уже с тегом rock", dialog());
		// The repeat adds no record: still one per track.
		assertEquals(2, db.findRecords("tagDB", "rock").size());
	}
}
