package ixlaTro;

import unnamed.bp;
import unnamed.p;

final class DeleteTagAction extends bp {
	private final PlayerMidlet midlet;

	DeleteTagAction(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.getMainForm(midlet).A();
		TrackPlayer.getInstance().insertAfterCurrent((String) PlayerMidlet.getTagList(midlet).a_14());
	}
}
