package ixlaTro;

import unnamed.ak;
import unnamed.an;
import unnamed.bp;
import unnamed.c;
import unnamed.p;
import unnamed.u;

final class ChooseDirectoryAction extends bp {
	private final c tree;
	private final PlayerMidlet midlet;

	ChooseDirectoryAction(final PlayerMidlet midlet, final String label, final c tree) {
		super(label);
		this.midlet = midlet;
		this.tree = tree;
	}

	public final void actionPerformed(final p event) {
		if (!((String) this.tree.a()).endsWith("/")) {
			an.a("Подсказка", "Пожалуйста выберите директорию,а не файл.", new bp[] { new bp("Отклонить") }, 5, null, 0L);
		} else {
			PrefsStore.getInstance().savePrefs((String) this.tree.a());
			SelectedPath.path = (String) this.tree.a();
			PlaylistState.getInstance().getFiles().removeAllElements();
			PlaylistState.getInstance().getPlaylist().removeAllElements();
			TrackPlayer.getInstance().setIndex(-1);
			final ak waitDialog = new ak("Пожалуйста подождите...");
			final u scanLabel = new u("Сканируется файловая система...");
			scanLabel.f(waitDialog.h());
			scanLabel.g(waitDialog.i() - 100);
			waitDialog.a_15(scanLabel);
			final Thread discoveryThread = new Thread(new DirectoryScanTask(this));
			waitDialog.A();
			discoveryThread.start();
		}
	}

	static PlayerMidlet getMidlet(final ChooseDirectoryAction action) {
		return action.midlet;
	}

	static c getTree(final ChooseDirectoryAction action) {
		return action.tree;
	}
}
