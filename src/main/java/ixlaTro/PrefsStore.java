/*
 * Wraps MIDP RMS record stores. Every public method opens a store by name into the shared store
 * field, works on it, closes it and shows failures through PlaylistState.showError rather than
 * throwing. "prefsDB" holds one record with the chosen path, written by savePrefs and read by
 * loadPrefs. readRecord always reads "timeStore", while the other methods take a store name. The
 * find methods select records through filter classes built from the given key, and loadKeys
 * collects the leading UTF string of every record.
 */
package ixlaTro;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Manages application preferences and RMS storage I/O.
 */
public final class PrefsStore {

	/**
	 * Shared by every method and left holding whichever store opened last, so calls must not
	 * overlap.
	 */
	private RecordStore store;
	private static PrefsStore instance;

	public static PrefsStore getInstance() {
		if (instance == null) {
			instance = new PrefsStore();
		}
		return instance;
	}

	private PrefsStore() {
	}

	/**
	 * Passing true makes openRecordStore create the store if it does not exist yet.
	 */
	private void openStore(String rmsRecordStoreName) {

		try {
			store = RecordStore.openRecordStore(rmsRecordStoreName, true);
		} catch (RecordStoreException rse) {
			PlaylistState.showError(rse);
		}

	}

	private void closeStore() {
		try {
			store.closeRecordStore();

		} catch (RecordStoreException rse) {
			PlaylistState.showError(rse);
		}
	}

	public final void savePrefs(final String path) {
		String rmsRecordStoreName="prefsDB";
			// Opening with create and then closing guarantees the store exists, so
			// deleteRecordStore does not fail on a first run. Deleting drops any earlier path,
			// which leaves at most one record.
			try {
			(RecordStore.openRecordStore(rmsRecordStoreName, true))
					.closeRecordStore();
			RecordStore.deleteRecordStore(rmsRecordStoreName);
			} catch (Exception e) {
				PlaylistState.showError(e);
			}
		openStore("prefsDB");
		try {
			// The path is stored in the platform-default encoding, and loadPrefs decodes it with
			// the same default.
			store.addRecord(path.getBytes(), 0, path.getBytes().length);
		} catch (Exception exception2) {
			PlaylistState.showError(exception2);
		}
		closeStore();
	}

	/**
	 * Returns the first enumerated "prefsDB" record as a string, or "" when the store is empty or
	 * enumeration fails.
	 */
	public final String loadPrefs() {
		String path = "";
		RecordEnumeration recordEnumeration = null;
		openStore("prefsDB");
		try {
			recordEnumeration = store.enumerateRecords(null, null, false);
		} catch (RecordStoreNotOpenException rsnoe) {
			PlaylistState.showError(rsnoe);
		}

		if (recordEnumeration != null && recordEnumeration.hasNextElement()) {
			try {
				byte[] recordData;
				path = new String(recordData = recordEnumeration.nextRecord());
			} catch (Exception e) {
				PlaylistState.showError(e);
			}
		}

		closeStore();

		return path;
	}

	/**
	 * index is an RMS record ID, and RMS IDs start at 1. Returns null after showing the error if
	 * no such record exists.
	 */
	public final byte[] readRecord(int index) {
		byte[] recordData = null;
		openStore("timeStore");
		try {
			recordData = store.getRecord(index);
		} catch (Exception exc) {
			PlaylistState.showError(exc);
		}
		closeStore();
		return recordData;
	}

	public final void writeRecord(byte[] data, String rmsRecordStoreName) {
		try {
			openStore(rmsRecordStoreName);
			store.addRecord(data, 0, data.length);
			closeStore();

		} catch (Exception exception2) {
			PlaylistState.showError(exception2);
		}
	}

	/**
	 * Removes one record by its RMS ID; a missing ID shows an error and leaves the store as it
	 * was.
	 */
	public final void deleteRecord(String rmsRecordStoreName, int index) {
		openStore(rmsRecordStoreName);
		try {
			store.deleteRecord(index);
		} catch (Exception exception2) {
			PlaylistState.showError(exception2);
		}
		closeStore();
	}

	/**
	 * Collects, as Integers, the IDs of every record that a SecondFieldFilter built with key
	 * accepts.
	 */
	public final Vector findRecordIds(String rmsRecordStoreName, String key) {
		Vector resultIds = new Vector();
		openStore(rmsRecordStoreName);
		RecordEnumeration recordEnumeration = null;
		try {
			recordEnumeration = store.enumerateRecords(new SecondFieldFilter(this,key), null,
					false);
		} catch (RecordStoreNotOpenException exception) {
			PlaylistState.showError(exception);
		}
		while (recordEnumeration.hasNextElement()) {
			try {
				// ascending ids, the order the records were added in, whatever order the RMS enumerates them
				int id = recordEnumeration.nextRecordId();
				// Walks back from the end past larger IDs: with [2, 5] and id 3, at goes from 2 to
				// 1, giving [2, 3, 5].
				int at = resultIds.size();
				while (at > 0 && ((Integer) resultIds.elementAt(at - 1)).intValue() > id) {
					--at;
				}
				resultIds.insertElementAt(new Integer(id), at);
			} catch (InvalidRecordIDException exception2) {
				PlaylistState.showError(exception2);
			}
		}

		closeStore();

		return resultIds;
	}

	/**
	 * Returns the ID of the first record that FirstAndSecondFieldFilter accepts for baseKey and
	 * secondField, or -1 when none does.
	 */
	public final int findRecordId(String rmsRecordStoreName, String baseKey,
			String secondField) {
		int resultId = -1;
		openStore(rmsRecordStoreName);
		RecordEnumeration recordEnumeration = null;
		try {
			recordEnumeration = store.enumerateRecords(
					new FirstAndSecondFieldFilter(this,baseKey, secondField), null,
					false);
		} catch (RecordStoreNotOpenException exception) {
			PlaylistState.showError(exception);
		}
		if (recordEnumeration.hasNextElement()) {
			try {
				resultId = recordEnumeration.nextRecordId();
			} catch (InvalidRecordIDException exception2) {
				PlaylistState.showError(exception2);
			}
		}

		closeStore();

		return resultId;
	}

	/**
	 * Returns the raw bytes of every record a FirstFieldFilter built with key accepts. They come
	 * in enumeration order, which RMS leaves undefined without a comparator.
	 */
	public final Vector findRecords(String rmsRecordStoreName, String key) {
		Vector resultRecords = new Vector();
		openStore(rmsRecordStoreName);

		RecordEnumeration recordEnumeration = null;

		try {
			recordEnumeration = store.enumerateRecords(new FirstFieldFilter(this,key), null,
					false);
		} catch (RecordStoreNotOpenException exception) {
			PlaylistState.showError(exception);
		}

		while (recordEnumeration.hasNextElement()) {

			try {
				resultRecords.addElement(recordEnumeration.nextRecord());
			} catch (Exception exception2) {
				PlaylistState.showError(exception2);
			}

		}

		closeStore();

		return resultRecords;
	}

	/**
	 * Same as findRecords, but filters with a TagNameFilter built from key.
	 */
	public final Vector findFilteredRecords(String rmsRecordStoreName, String key) {
		Vector results = new Vector();
		openStore(rmsRecordStoreName);

		RecordEnumeration recordEnumeration = null;

		try {
			recordEnumeration = store
					.enumerateRecords(new TagNameFilter(this,key), null, false);
		} catch (RecordStoreNotOpenException exception) {
			PlaylistState.showError(exception);
		}

		while (recordEnumeration.hasNextElement()) {

			try {
				results.addElement(recordEnumeration.nextRecord());
			} catch (Exception exception2) {
				PlaylistState.showError(exception2);
			}

		}

		closeStore();

		return results;
	}

	/**
	 * Takes the first UTF string of each record as a key mapped to "1", so the table works as a
	 * set and duplicates collapse to one entry.
	 */
	public final Hashtable loadKeys(String recordStore) {

		Hashtable storedKeys = new Hashtable();
		openStore(recordStore);

		RecordEnumeration recordEnumeration=null;
		// store stays null only if no open has ever succeeded, and then an empty table is
		// returned.
		if (store != null) {
			try {
			recordEnumeration = store.enumerateRecords(null, null, false);
			} catch (RecordStoreNotOpenException exception) {
				PlaylistState.showError(exception);
			}

			if (recordEnumeration != null) {
					while (recordEnumeration.hasNextElement()) {
						try {
							byte[] bytes = recordEnumeration.nextRecord();
							ByteArrayInputStream baos = new ByteArrayInputStream(bytes);
							DataInputStream dis = new DataInputStream(baos);
							String storedKey = dis.readUTF();
							storedKeys.put(storedKey, "1");
							dis.close();
							baos.close();
						} catch (Exception e) {
							PlaylistState.showError(e);
						}
					}
				closeStore();
			}

		}

		return storedKeys;
	}
}
