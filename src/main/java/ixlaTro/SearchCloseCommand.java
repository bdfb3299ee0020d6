/*
 * Takes the search's result list, text area and button off the search form, adds the text area and
 * the button back in that order, and shows the main form. Subclasses read the list's selection
 * before calling this.
 */
package ixlaTro;

import unnamed.Button;
import unnamed.Command;
import unnamed.Form;
import unnamed.List;
import unnamed.TextArea;
import unnamed.p;

/** Closes the search: puts the search form back as SearchAction found it and shows the main form. */
class SearchCloseCommand extends Command {
	/**
	 * midlet and list are package-visible so that the subclasses can read the selection and reach
	 * the forms.
	 */
	final PlayerMidlet midlet;
	final List list;
	private final TextArea textArea;
	private final Button button;

	SearchCloseCommand(final PlayerMidlet midlet, final String label, final List list, final TextArea textArea, final Button button) {
		super(label);
		this.midlet = midlet;
		this.list = list;
		this.textArea = textArea;
		this.button = button;
	}

	public void actionPerformed(final p event) {
		final Form form = PlayerMidlet.getSearchForm(midlet);
		form.removeComponent(list);
		form.removeComponent(textArea);
		// All three are removed before two are re-added, so the form ends with the text area then
		// the button and no list, whatever order they had before.
		form.removeComponent(button);
		form.addComponent(textArea);
		form.addComponent(button);
		PlayerMidlet.getMainForm(midlet).show();
	}
}
