/*
 * UI toolkit tests on a headless MicroEmulator phone. One emulator, started once for the class,
 * hosts the Midlet. Each test builds forms, commands or dialogs whose handlers append to a log,
 * injects key or pointer events through the shared DisplayAccess, and then compares the
 * accumulated log or the selection. keys() is the synchronisation point: it returns only after the
 * display thread has run a runnable queued behind the events.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.*;

import org.junit.*;
import org.microemu.*;

/** The toolkit on the phone: menu and soft keys, dialogs, list selection, focus. */
public class ToolkitTest {
	public static class Midlet extends javax.microedition.midlet.MIDlet {
		protected void startApp() { Display.init(this); }
		protected void pauseApp() {}
		protected void destroyApp(boolean u) {}
	}

	/**
	 * These are negative key codes of the emulated phone; digits are passed as their characters,
	 * such as '8'.
	 */
	static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5, SOFT_L = -6, SOFT_R = -7;
	static DisplayAccess phone;
	/**
	 * JUnit makes a new test instance for each test, so each test starts with an empty log while
	 * phone stays shared.
	 */
	final StringBuffer log = new StringBuffer();

	@BeforeClass
	public static void start() {
		org.microemu.app.Headless.main(new String[] { "--quiet", "--usesystemclassloader", "--rms", "memory", Midlet.class.getName() });
		phone = MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** presses the keys, waits for the phone, gives the log */
	String keys(int... keys) throws Exception {
		for (int k : keys) {
			phone.keyPressed(k);
			phone.keyReleased(k);
		}
		// The latch is counted down from the display's serial queue, so awaiting it waits for the
		// key events queued ahead of it; the assertion fails the test if that takes over 5 s.
		CountDownLatch done = new CountDownLatch(1);
		phone.getDisplay().callSerially(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return log.toString();
	}

	Command[] cmds(String... names) {
		Command[] c = new Command[names.length];
		for (int i = 0; i < c.length; i++) {
			c[i] = new Command(names[i]) {
				public void actionPerformed(p e) { log.append(getCommandName()); }
			};
		}
		return c;
	}

	Form form(Component... items) {
		Form f = new Form();
		for (Component c : items) f.addComponent(c);
		f.show();
		return f;
	}

	Button button(String name) {
		Button b = new Button(name);
		b.addActionListener(e -> log.append(name));
		return b;
	}

	@Test
	public void menuAndSoftKeys() throws Exception {
		Form f = form();
		for (Command c : cmds("back", "a", "b")) f.addCommand(c);
		f.addCommandListener(e -> log.append("+" + e.getCommand().getCommandName()));
		// Each chosen command logs its name from its own action and then "+name" from the form
		// listener, so "a+a" and "back+back" record that order.
		assertEquals("a+aback+back", keys(SOFT_L, DOWN, DOWN, UP, FIRE, SOFT_R));
		form().addCommand(cmds("one")[0]);
		assertEquals("a+aback+backone", keys(SOFT_L));
	}

	@Test
	public void dialogsStackAndCloseOnAChoice() throws Exception {
		form(button("form"));
		Dialog.show("1", "", cmds("1a", "1b", "1c"), 2, null, 0);
		Dialog.show("2", "", cmds("2a", "2b"), 2, null, 0);
		// Each choice closes only the topmost dialog, so dialog 1 stays up and answers the next
		// key.
		assertEquals("2b", keys(RIGHT, FIRE));
		assertEquals("2b1c", keys(SOFT_R));
		Dialog.show("3", "", cmds("3a", "3b"), 2, null, 0);
		assertEquals("2b1c3aform", keys(SOFT_L, FIRE));
	}

	@Test
	public void listSelection() throws Exception {
		DefaultListModel m = new DefaultListModel();
		for (char c = 'a'; c <= 'd'; c++) m.addItem("" + c);
		List l = new List();
		l.setModel(m);
		form(l);
		keys(DOWN, DOWN, DOWN, DOWN);
		assertEquals("d", l.getSelectedItem());
		// Traced from "a": '8', '8', '2' are expected to move the selection down, down, up to "b".
		// Once numeric actions are disabled, '8' must leave it there.
		keys(UP, UP, UP, UP, '8', '8', '2');
		l.setNumericKeyActions(false);
		keys('8');
		assertEquals("b", l.getSelectedItem());
		// Three cell heights plus one below the list's top lands inside the fourth row, which
		// holds item "d".
		int y = l.getAbsoluteY() + 3 * l.cellHeight() + 1;
		phone.pointerPressed(1, y);
		phone.pointerReleased(1, y);
		keys();
		assertEquals("d", l.getSelectedItem());
	}

	@Test
	public void focusMovesAmongFocusables() throws Exception {
		Container inner = new Container();
		inner.addComponent(button("3"));
		Form f = form(button("1"), new Label("-"), button("2"), inner);
		// The Label is skipped and focus wraps: after 2, two DOWNs pass 3 and reach 1, and UP goes
		// back to 3.
		assertEquals("1213", keys(FIRE, DOWN, FIRE, DOWN, DOWN, FIRE, UP, FIRE));
		f.setCyclicFocus(false);
		// Without cyclic focus, DOWN stays on 3 and a third UP stays on 1.
		assertEquals("121331", keys(DOWN, FIRE, UP, UP, UP, FIRE));
	}
}
