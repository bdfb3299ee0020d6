/*
 * Record-store filter that accepts a record only if its first UTF string equals firstValue and its
 * second equals secondValue. Any bytes after those two strings are not read.
 */
package ixlaTro;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordFilter;

final class FirstAndSecondFieldFilter implements RecordFilter {
    private final String secondValue;
    private final String firstValue;

    /**
     * The expected value for the second field comes before the one for the first field. A filter
     * built as (store, "b", "a") matches a record written as "a" then "b".
     */
    FirstAndSecondFieldFilter(PrefsStore store, String secondValue, String firstValue) {
        this.secondValue = secondValue;
        this.firstValue = firstValue;
    }

    public final boolean matches(byte[] record) {
        ByteArrayInputStream bytes;
        DataInputStream in = new DataInputStream(bytes = new ByteArrayInputStream(record));

        boolean matched = false;

        try {
            String first = in.readUTF();
            String second;
            // Both fields must match exactly, since equals is case-sensitive. If the second field
            // differs, the first is not compared.
            if ((second = in.readUTF()).equals(this.secondValue) && first.equals(this.firstValue)) {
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
