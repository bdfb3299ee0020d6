package ixlaTro;

import unnamed.Form;
import unnamed.List;

/** The search form: fits its result list to the screen's width. */
final class SearchForm extends Form {
	private final List list;

	SearchForm(final PlayerMidlet midlet, final List list) {
		this.list = list;
	}

	protected final void a_(final int width, final int height) {
		list.setPreferredW(width);
		list.revalidate();
		super.a_(width, height);
	}
}
