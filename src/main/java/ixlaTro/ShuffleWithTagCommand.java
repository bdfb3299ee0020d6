/*
 * Clears the shuffle flag before calling PlayerMidlet.loadSearchResults, so the flag is already
 * false when that call runs.
 */
package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class ShuffleWithTagCommand extends Command {
	private final PlayerMidlet midlet;

	ShuffleWithTagCommand(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlaylistState.getInstance().setShuffled(false);
		PlayerMidlet.loadSearchResults(midlet);
	}
}
