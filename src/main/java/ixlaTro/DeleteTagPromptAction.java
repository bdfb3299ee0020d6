package ixlaTro;

import unnamed.an;
import unnamed.bp;
import unnamed.p;

final class DeleteTagPromptAction extends bp {
	private final PlayerMidlet midlet;

	DeleteTagPromptAction(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		an.a("Удалить тег из названия?", (String) PlayerMidlet.getTagList(midlet).a_14(), new bp[] { PlayerMidlet.getNoCommand(midlet), PlayerMidlet.getDeleteCommand(midlet) }, 2, null, 0L);
	}
}
