/*
 * Holds one tag entry as a name and a path, and converts it to and from a byte record. The record
 * is the name as a UTF string followed by the path as a UTF string, which is the layout the record
 * filters read.
 */
package ixlaTro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TagRecord {
    /**
     * Written first in the record, and the field refreshTags joins into the current-tags text.
     */
    private String name;
    private String path;

    /**
     * Both fields must be set first, because writeUTF throws NullPointerException on null and that
     * is not caught here. A string over 65535 encoded bytes throws an IOException, which the catch
     * shows.
     */
    public final byte[] toBytes() {
        ByteArrayOutputStream bytes;
        DataOutputStream out = new DataOutputStream(bytes = new ByteArrayOutputStream());

        try {
            out.writeUTF(this.name);
            out.writeUTF(this.path);
            out.flush();
            out.close();
            bytes.close();
        } catch (IOException e) {
            PlaylistState.showError(e);
        }

        return bytes.toByteArray();
    }

    /**
     * Fills this object from a record in the toBytes layout, replacing both fields.
     */
    public final void fromBytes(byte[] record) {
        ByteArrayInputStream bytes;
        DataInputStream in = new DataInputStream(bytes = new ByteArrayInputStream(record));

        try {
            // If the path read fails, name already holds the new value while path keeps its old
            // one.
            this.name = in.readUTF();
            this.path = in.readUTF();
            in.close();
            bytes.close();
        } catch (IOException e) {
            PlaylistState.showError(e);
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
