/*
 * List subclass whose a_11 acts on two key codes for the midlet's tag list and then passes every
 * key on to List's own a_11.
 */
package ixlaTro;

import unnamed.List;
import unnamed.Dialog;
import unnamed.Command;

final class AlertListener extends List {
	private final PlayerMidlet midlet;

	AlertListener(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void a_11(final int key) {
		switch (key) {

		case -5: {
			// Key code -5 shows the main form and then hands the tag list's selected item to
			// TrackPlayer.insertAfterCurrent.
			PlayerMidlet.getMainForm(midlet).show();
			TrackPlayer.getInstance().insertAfterCurrent((String) PlayerMidlet.getTagList(midlet).getSelectedItem());
			break;
		}

		case -8: {
			Dialog.show("Удалить тег из названия?", (String) PlayerMidlet.getTagList(midlet).getSelectedItem(), new Command[] { PlayerMidlet.getNoCommand(midlet), PlayerMidlet.getDeleteCommand(midlet) }, 2, null, 0L);
			break;
		}
		}

		super.a_11(key);
	}

	/**
	 * Empty body, so List's own a_16 never runs for this list.
	 */
	public final void a_16(final int key, final int key2) {
	}
}
