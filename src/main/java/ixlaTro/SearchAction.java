/*
 * Filters PlaylistState's full file list by the search text. It takes the text area and button off
 * the search form, then fills a fresh tag-items model with every path that contains the text,
 * ignoring case. Finally it shows that list on the form in their place.
 */
package ixlaTro;

import java.util.Vector;

import unnamed.List;
import unnamed.TextArea;
import unnamed.Button;
import unnamed.DefaultListModel;
import unnamed.p;
import unnamed.z;

final class SearchAction implements z {
	private final TextArea source;
	private final Button target;
	private final List list;
	private final PlayerMidlet midlet;

	SearchAction(final PlayerMidlet midlet, final TextArea source, final Button target, final List list) {
		this.midlet = midlet;
		this.source = source;
		this.target = target;
		this.list = list;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.getSearchForm(midlet).removeComponent(source);
		PlayerMidlet.getSearchForm(midlet).removeComponent(target);
		PlayerMidlet.setTagItems(midlet, new DefaultListModel());
		list.setModel(PlayerMidlet.getTagItems(midlet));
		final Vector allFiles = PlaylistState.getInstance().getAllFiles();

		for (int i = 0; i < allFiles.size(); ++i) {
			if (((String) allFiles.elementAt(i)).toLowerCase().indexOf(this.source.getText().toLowerCase()) >= 0) {
				PlayerMidlet.getTagItems(midlet).addItem(allFiles.elementAt(i));
			}
		}

		PlayerMidlet.getSearchForm(midlet).addComponent(list);
		PlayerMidlet.getSearchForm(midlet).revalidate();
	}
}
