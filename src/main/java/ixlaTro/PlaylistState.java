/*
 * Singleton holding the file and playlist Vectors, which other classes read and change in place,
 * plus the shuffle flag and the current tag string. swapFiles and restoreFiles move the files
 * reference between the pending list and the list it replaced.
 */
package ixlaTro;

import java.util.Vector;

import unnamed.Dialog;
import unnamed.Command;

/**
 * Manages playlist file collection and state.
 */
public final class PlaylistState {
	private static PlaylistState instance = null;
	/**
	 * Stays null until the first swapFiles, so calling restoreFiles before that leaves files
	 * unchanged.
	 */
	private Vector previousFiles = null;
	private Vector files = new Vector();
	private Vector pendingFiles = new Vector();
	private Vector playlist = new Vector();
	private Vector allFiles = new Vector();
	private boolean shuffled = false;
	private String currentTags = "";

	public static PlaylistState getInstance() {
		if (instance == null) {
			instance = new PlaylistState();
		}
		return instance;
	}

	public final Vector getFiles() {
		return files;
	}

	public final Vector getPlaylist() {
		return playlist;
	}

	/**
	 * The dialog text joins toString() and getMessage() with a newline.
	 */
	static void showError(Exception exception) {
		Dialog.show("Exception caught", exception.toString() + "\n" + exception.getMessage(), new Command[] { new Command("Отклонить") }, 4, null, 0L);
	}

	public final Vector getPendingFiles() {
		return pendingFiles;
	}

	final void swapFiles() {
		// Afterwards files and pendingFiles refer to the same Vector, so an addition to one shows
		// in the other.
		previousFiles = files;
		files = pendingFiles;
	}

	final void restoreFiles() {
		if (previousFiles != null) {
			files = previousFiles;
		}
	}

	public final Vector getAllFiles() {
		return allFiles;
	}

	public final boolean isShuffled() {
		return shuffled;
	}

	public final void setShuffled(boolean shuffled) {
		this.shuffled = shuffled;
	}

	public final String getCurrentTags() {
		return currentTags;
	}

	public final void setCurrentTags(String currentTags) {
		this.currentTags = currentTags;
	}
}
