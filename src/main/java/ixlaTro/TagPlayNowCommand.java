/*
 * Shows the main form, then puts the tag list's selected item into the TrackPlayer right after the
 * current track.
 */
package ixlaTro;

import unnamed.Command;
import unnamed.p;

final class TagPlayNowCommand extends Command {
	private final PlayerMidlet midlet;

	TagPlayNowCommand(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.getMainForm(midlet).show();
		TrackPlayer.getInstance().insertAfterCurrent((String) PlayerMidlet.getTagList(midlet).getSelectedItem());
	}
}
