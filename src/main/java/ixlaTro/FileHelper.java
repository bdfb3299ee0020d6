/*
 * Opens JSR-75 file connections and reports failures through PlaylistState.showError or a dialog
 * instead of throwing. It also walks a file tree to fill PlaylistState. collectFiles goes through
 * openExisting for each URI, adds every non-directory to both files and allFiles, and recurses
 * into directories. It closes each directory's connection right after listing it, before
 * descending.
 */
package ixlaTro;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import unnamed.Dialog;
import unnamed.Command;

/**
 * Helper class for j2me FileConnection and related operations.
 */
public final class FileHelper {
	public FileHelper()
	{
	}

	private static FileHelper instance = null;

	/**
	 * Retrieves the singleton instance.
	 * @return The singleton instance.
	 */
	public static FileHelper getInstance()
	{
		if(instance == null)
		{
			instance = new FileHelper();
		}
		return instance;
	}

	/**
	 * Returns an open read-only connection only if the target exists. On an open failure or a
	 * missing target it returns null, and it closes a missing target's connection first.
	 */
	static FileConnection openExisting(String uri) {
		FileConnection openResult = null;

		try{
			openResult = (FileConnection) Connector.open(uri, Connector.READ);
		}
		catch (IOException ioex){
			PlaylistState.showError(ioex);
			return null;
		}

		if(openResult.exists()){
			return openResult;
		}else{
			Dialog.show("Файл не существует:",uri,new Command[] { new Command("Отклонить") },3,null,0L);
			try{
				openResult.close();
			}catch (IOException ioex){
				PlaylistState.showError(new Exception("org.musicplayer.FileConnectionCloseException"));
			}
			return null;
		}

	}

	/**
	 * Returns null after showing the error if the open fails.
	 */
	static FileConnection openForWrite(String uri) {
		FileConnection openResult = null;

		try{
			openResult = (FileConnection) Connector.open(uri, Connector.READ_WRITE);
		}
		catch (IOException ioex){
			PlaylistState.showError(ioex);
		}
		return openResult;
	}

	/**
	 * Returns null, with no dialog, if the stream cannot be opened.
	 */
	static InputStream openInput(FileConnection fc){
		InputStream inputResult = null;

		try{
			inputResult = fc.openInputStream();
		}
		catch (IOException ioex){
		}
		return inputResult;
	}

	final void collectFiles(String targetURI) {
		final FileConnection fc;

		if((fc = openExisting(targetURI)) != null) {
			if(!fc.isDirectory()) {
				PlaylistState.getInstance().getFiles().addElement(targetURI);
				PlaylistState.getInstance().getAllFiles().addElement(targetURI);
				try {
					fc.close();
				} catch (IOException ioex) {
					PlaylistState.showError(ioex);
				}
			} else {
				Enumeration files = null;
				try {
					files = fc.list();
					fc.close();
				} catch (IOException ioex) {
					PlaylistState.showError(ioex);
				}
				// If list() threw, files stays null and no recursion happens.
				while(files != null && files.hasMoreElements()) {
					String file = (String) files.nextElement();
					collectFiles(targetURI + file);
				}
			}
		}
	}


}
