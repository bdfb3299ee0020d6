/*
 * Command that raises the same two-choice dialog AlertListener shows for key -8. The dialog text
 * is the tag list's selected item, and the choices are the midlet's no and delete commands.
 */
package ixlaTro;

import unnamed.Dialog;
import unnamed.Command;
import unnamed.p;

final class DeleteTagPromptAction extends Command {
	private final PlayerMidlet midlet;

	DeleteTagPromptAction(final PlayerMidlet midlet, final String label) {
		super(label);
		this.midlet = midlet;
	}

	public final void actionPerformed(final p event) {
		Dialog.show("Удалить тег из названия?", (String) PlayerMidlet.getTagList(midlet).getSelectedItem(), new Command[] { PlayerMidlet.getNoCommand(midlet), PlayerMidlet.getDeleteCommand(midlet) }, 2, null, 0L);
	}
}
