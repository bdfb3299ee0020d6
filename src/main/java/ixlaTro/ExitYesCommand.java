package ixlaTro;

import unnamed.Command;
import unnamed.p;

/** The "Yes" of the exit dialog: ends the MIDlet. */
final class ExitYesCommand extends Command {
	private final PlayerMidlet midlet;

	ExitYesCommand(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
