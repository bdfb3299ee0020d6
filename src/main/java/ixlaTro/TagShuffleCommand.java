/*
 * Runs PlayerMidlet.loadSearchResults and then shows the main form, in that order, for the midlet
 * given at construction.
 */
package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class TagShuffleCommand extends Command {
	private final PlayerMidlet midlet;

	TagShuffleCommand(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.loadSearchResults(midlet);
		PlayerMidlet.getMainForm(midlet).show();
	}
}
