/*
 * Record-store filter that accepts a record when its second UTF string equals the expected value.
 * In TagRecord's layout that second string is the path, not the name.
 */
package ixlaTro;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

final class TagNameFilter implements RecordFilter {
    private final String expected;

    TagNameFilter(PrefsStore store, String expected) {
        this.expected = expected;
    }

    public final boolean matches(byte[] record) {
        ByteArrayInputStream bytes;
        DataInputStream in = new DataInputStream(bytes = new ByteArrayInputStream(record));

        boolean matched = false;

        try {
            // The first string, the tag name in a TagRecord, is skipped.
            in.readUTF();
            String second;
            // An exact, case-sensitive match on the second field. A record with "rock" then
            // "a.mp3" matches only a filter built with "a.mp3".
            if ((second = in.readUTF()).equals(this.expected)) {
                matched = true;
            }

            in.close();
            bytes.close();
        } catch (IOException e) {
            PlaylistState.showError(e);
        }

        return matched;
    }
}
