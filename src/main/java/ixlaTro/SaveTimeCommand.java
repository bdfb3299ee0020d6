/*
 * Command that saves the current play position as a record in "timeStore". The record holds two
 * UTF strings: the media time in microseconds as decimal text, then the current track path.
 */
package ixlaTro;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.Command;

final class SaveTimeCommand extends Command {
    SaveTimeCommand(PlayerMidlet midlet, String title) {
        super(title);
    }

    public final void actionPerformed(unnamed.p event) {
        // With no player, nothing is written.
        if (TrackPlayer.getInstance().getPlayer() != null) {
            ByteArrayOutputStream bytes;
            DataOutputStream out = new DataOutputStream(bytes = new ByteArrayOutputStream());

            try {
                // The position is stored as text, not as a long. At 95 seconds, getMediaTime gives
                // 95000000, which is written as "95000000".
                out.writeUTF(Long.toString(TrackPlayer.getInstance().getPlayer().getMediaTime()));
                out.writeUTF(TrackPlayer.getInstance().getCurrentTrack());
                out.flush();
                out.close();
                bytes.close();
            } catch (IOException e) {
                PlaylistState.showError(e);
            }

            // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read after
            // close. The record is written even if an IOException was shown above.
            byte[] rec = bytes.toByteArray();
            PrefsStore.getInstance().writeRecord(rec, "timeStore");
        }
    }
}
