package ixlaTro;

import unnamed.ag;
import unnamed.an;
import unnamed.bp;

final class AlertListener extends ag {
	private final PlayerMidlet midlet;

	AlertListener(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void a_11(final int key) {
		switch (key) {

		case -5: {
			PlayerMidlet.getMainForm(midlet).A();
			TrackPlayer.getInstance().insertAfterCurrent((String) PlayerMidlet.getTagList(midlet).a_14());
			break;
		}

		case -8: {
			an.a("Удалить тег из названия?", (String) PlayerMidlet.getTagList(midlet).a_14(), new bp[] { PlayerMidlet.getNoCommand(midlet), PlayerMidlet.getDeleteCommand(midlet) }, 2, null, 0L);
			break;
		}
		}

		super.a_11(key);
	}

	public final void a_16(final int key, final int key2) {
	}
}
