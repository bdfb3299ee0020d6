/*
 * Accepts a tree selection only when its string ends in "/", which it treats as a directory. It
 * then saves the selection through PrefsStore and SelectedPath, empties the three PlaylistState
 * vectors and resets the TrackPlayer index. It then starts a DirectoryScanTask thread behind a
 * wait form. The static accessors give code that receives this action a way to reach its midlet
 * and tree.
 */
package ixlaTro;

import unnamed.Form;
import unnamed.Dialog;
import unnamed.Command;
import unnamed.c;
import unnamed.p;
import unnamed.TextField;

final class ChooseDirectoryAction extends Command {
	private final c tree;
	private final PlayerMidlet midlet;

	ChooseDirectoryAction(final PlayerMidlet midlet, final String label, final c tree) {
		super(label);
		this.midlet = midlet;
		this.tree = tree;
	}

	public final void actionPerformed(final p event) {
		if (!((String) this.tree.a()).endsWith("/")) {
			Dialog.show("Подсказка", "Пожалуйста выберите директорию,а не файл.", new Command[] { new Command("Отклонить") }, 5, null, 0L);
		} else {
			PrefsStore.getInstance().savePrefs((String) this.tree.a());
			SelectedPath.path = (String) this.tree.a();
			PlaylistState.getInstance().getFiles().removeAllElements();
			PlaylistState.getInstance().getPlaylist().removeAllElements();
			PlaylistState.getInstance().getAllFiles().removeAllElements();
			// -1 falls into the getIndex() < 0 branch of TagInsertCommand and TagAppendCommand.
			TrackPlayer.getInstance().setIndex(-1);
			final Form waitDialog = new Form("Пожалуйста подождите...");
			final TextField scanLabel = new TextField("Сканируется файловая система...");
			scanLabel.setPreferredW(waitDialog.getWidth());
			scanLabel.setPreferredH(waitDialog.getHeight() - 100);
			waitDialog.addComponent(scanLabel);
			// The thread is created before the wait form is shown and started only after it.
			final Thread discoveryThread = new Thread(new DirectoryScanTask(this));
			waitDialog.show();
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
