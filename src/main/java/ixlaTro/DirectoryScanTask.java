package ixlaTro;

/** Scans the folder chosen in ChooseDirectoryAction, then shows the main form. */
final class DirectoryScanTask implements Runnable {
	private final ChooseDirectoryAction action;

	DirectoryScanTask(final ChooseDirectoryAction action) {
		this.action = action;
	}

	public final void run() {
		FileHelper.getInstance().collectFiles(SelectedPath.path);
		PlayerMidlet.getMainForm(ChooseDirectoryAction.getMidlet(action)).show();
	}
}
