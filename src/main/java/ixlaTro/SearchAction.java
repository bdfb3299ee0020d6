package ixlaTro;

import java.util.Vector;

import unnamed.ag;
import unnamed.aq;
import unnamed.az;
import unnamed.bn;
import unnamed.p;
import unnamed.z;

final class SearchAction implements z {
	private final aq source;
	private final az target;
	private final ag list;
	private final PlayerMidlet midlet;

	SearchAction(final PlayerMidlet midlet, final aq source, final az target, final ag list) {
		this.midlet = midlet;
		this.source = source;
		this.target = target;
		this.list = list;
	}

	public final void actionPerformed(final p event) {
		PlayerMidlet.getSearchForm(midlet).b_10(source);
		PlayerMidlet.getSearchForm(midlet).b_10(target);
		PlayerMidlet.setTagItems(midlet, new bn());
		list.a(PlayerMidlet.getTagItems(midlet));
		final Vector allFiles = PlaylistState.getInstance().getAllFiles();

		for (int i = 0; i < allFiles.size(); ++i) {
			if (((String) allFiles.elementAt(i)).toLowerCase().indexOf(this.source.d_6().toLowerCase()) >= 0) {
				PlayerMidlet.getTagItems(midlet).a(allFiles.elementAt(i));
			}
		}

		PlayerMidlet.getSearchForm(midlet).a_15(list);
		PlayerMidlet.getSearchForm(midlet).p_2();
	}
}
