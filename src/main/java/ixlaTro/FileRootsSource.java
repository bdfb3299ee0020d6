package ixlaTro;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import unnamed.bu;

final class FileRootsSource implements bu {
	public final Vector a(final Object entries) throws IOException {
		final Vector fileRoots = new Vector();
		if (entries == null) {
			final Enumeration roots = FileSystemRegistry.listRoots();
			while (roots.hasMoreElements()) {
				fileRoots.addElement(new StringBuffer().append("file:///").append(roots.nextElement()).toString());
			}
		} else {
			final String path = (String) entries;
			// Mode 1 is Connector.READ; unlike FileHelper, any IOException here goes to the
			// caller.
			final FileConnection list = (FileConnection) Connector.open(path, 1);
			for (Enumeration folders = list.list(); folders.hasMoreElements();) {
				fileRoots.addElement(new StringBuffer().append(path).append(folders.nextElement()).toString());
			}
			list.close();
		}
		return fileRoots;
	}

	public final boolean a_2(final Object file) {
		return !((String) file).endsWith("/");
	}
}
