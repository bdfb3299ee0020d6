package ixlaTro;

import unnamed.ak;

final class TrackListForm extends ak {
	private final PlayerMidlet midlet;

	TrackListForm(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	protected final void a_(final int n, final int n2) {
		PlayerMidlet.getTagList(midlet).f(n);
		PlayerMidlet.getTagList(midlet).p_2();
		super.a_(n, n2);
	}
}
