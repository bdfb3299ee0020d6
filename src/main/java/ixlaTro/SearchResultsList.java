package ixlaTro;

import unnamed.Button;
import unnamed.List;
import unnamed.TextArea;

/** The search results: choosing one (fire or a tap) plays it now. */
final class SearchResultsList extends List {
	private final SearchPlayNowCommand playNow;

	SearchResultsList(final PlayerMidlet midlet, final TextArea textArea, final Button button) {
		this.playNow = new SearchPlayNowCommand(midlet, "", this, textArea, button);
	}

	public final void a_11(final int key) {
		if (key == -5) {
			playNow.actionPerformed(null);
		}
		super.a_11(key);
	}

	public final void a_16(final int x, final int y) {
		playNow.actionPerformed(null);
	}
}
