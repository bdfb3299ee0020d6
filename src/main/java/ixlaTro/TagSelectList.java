package ixlaTro;

import unnamed.List;

/** The known tags on the add-tag form: choosing one (fire or a tap) tags the current track with it. */
final class TagSelectList extends List {
	private final PlayerMidlet midlet;

	TagSelectList(final PlayerMidlet midlet) {
		this.midlet = midlet;
	}

	public final void a_11(final int key) {
		if (key == -5) {
			choose();
		}
		super.a_11(key);
	}

	public final void a_16(final int x, final int y) {
		choose();
	}

	private void choose() {
		PlayerMidlet.addTag(midlet, (String) PlayerMidlet.getTagSelectList(midlet).getSelectedItem());
		PlayerMidlet.getMainForm(midlet).show();
	}
}
