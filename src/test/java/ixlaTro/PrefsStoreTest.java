/*
 * Checks PrefsStore's RMS lookups on a fresh phone. The tag store is seeded once with three
 * records: rock on /a, rock on /b and jazz on /a. The tests show which field each lookup matches.
 * Time-mark records are found by their track, and saving a folder keeps a single prefsDB record.
 */
package ixlaTro;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The RMS lookups that tags, time marks and the saved folder rest on. */
public class PrefsStoreTest {
	private static final PrefsStore S = PrefsStore.getInstance();

	@BeforeClass
	public static void phone() throws Exception {
		// A fresh phone has no files here; only the emptied RMS under HOME is needed.
		Phone.fresh(1);
		for (String[] t : new String[][] { { "rock", "/a" }, { "rock", "/b" }, { "jazz", "/a" } }) {
			TagRecord r = new TagRecord();
			r.setName(t[0]);
			r.setPath(t[1]);
			S.writeRecord(r.toBytes(), "tagDB");
		}
	}

	/**
	 * Decodes each record as a TagRecord and keeps its name or its path, as sets because the
	 * record order is not fixed.
	 */
	private static Set<String> of(Vector records, boolean names) {
		Set<String> out = new HashSet<>();
		for (Object o : records) {
			TagRecord r = new TagRecord();
			r.fromBytes((byte[]) o);
			out.add(names ? r.getName() : r.getPath());
		}
		return out;
	}

	private static Set<String> set(String... s) {
		return new HashSet<>(Arrays.asList(s));
	}

	/** also: TagRecord writes the name first, the path second, and reads them back */
	@Test
	public void tagLookupsFilterByTheRightField() {
		// findRecords matches the tag name, so "rock" gives /a and /b, and a path finds nothing.
		assertEquals(set("/a", "/b"), of(S.findRecords("tagDB", "rock"), false));
		assertEquals(set("rock"), of(S.findRecords("tagDB", "rock"), true));
		assertTrue(S.findRecords("tagDB", "/a").isEmpty());
		// findFilteredRecords and findRecordIds match the path instead; /a gives rock and jazz,
		// and two ids.
		assertEquals(set("rock", "jazz"), of(S.findFilteredRecords("tagDB", "/a"), true));
		assertTrue(S.findFilteredRecords("tagDB", "jazz").isEmpty());
		assertEquals(2, S.findRecordIds("tagDB", "/a").size());
		assertTrue(S.findRecordIds("tagDB", "rock").isEmpty());
		// loadKeys is keyed by tag name.
		assertEquals(set("rock", "jazz"), S.loadKeys("tagDB").keySet());
	}

	@Test
	public void findRecordIdNeedsThePathAndTheTag() {
		// findRecordId takes the path then the tag, and gives -1 for a pair not stored or for
		// swapped arguments.
		Integer id = S.findRecordId("tagDB", "/a", "jazz");
		assertTrue(S.findRecordIds("tagDB", "/a").contains(id));
		assertNotEquals(id.intValue(), S.findRecordId("tagDB", "/a", "rock"));
		assertEquals(-1, S.findRecordId("tagDB", "/b", "jazz"));
		assertEquals(-1, S.findRecordId("tagDB", "jazz", "/a"));
	}

	@Test
	public void timeMarksAreFoundByTrack() throws IOException {
		// A mark record holds two UTF strings, the time then the track, both written to the same
		// buffer in that order.
		for (String[] m : new String[][] { { "5000", "/a" }, { "7000", "/b" } }) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			new DataOutputStream(b).writeUTF(m[0]);
			new DataOutputStream(b).writeUTF(m[1]);
			S.writeRecord(b.toByteArray(), "timeStore");
		}
		// Matching "/b" on the track string picks the 7000 record alone.
		Vector ids = S.findRecordIds("timeStore", "/b");
		assertEquals(1, ids.size());
		byte[] rec = S.readRecord((Integer) ids.elementAt(0));
		assertEquals("7000", new DataInputStream(new ByteArrayInputStream(rec)).readUTF());
	}

	@Test
	public void aSavedFolderReplacesTheOldOne() throws Exception {
		// The second save replaces the first rather than adding a record.
		S.savePrefs("file:///card/old/");
		S.savePrefs("file:///card/new/");
		assertEquals("file:///card/new/", S.loadPrefs());
		// false opens the existing store without creating one.
		RecordStore prefs = RecordStore.openRecordStore("prefsDB", false);
		assertEquals(1, prefs.getNumRecords());
		prefs.closeRecordStore();
	}
}
