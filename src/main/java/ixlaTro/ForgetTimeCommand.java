/*
 * Command that deletes each "timeStore" record whose id PrefsStore.findRecordIds returns for the
 * track now loaded in TrackPlayer.
 */
package ixlaTro;

import java.util.Vector;

import unnamed.Command;

final class ForgetTimeCommand extends Command {
    ForgetTimeCommand(PlayerMidlet midlet, String title) {
        super(title);
    }

    public final void actionPerformed(unnamed.p event) {
        Vector timeIds = PrefsStore.getInstance().findRecordIds("timeStore", TrackPlayer.getInstance().getCurrentTrack());

        // If no ids are found, the vector is empty and nothing is deleted.
        for(int i = 0; i < timeIds.size(); ++i) {
            PrefsStore.getInstance().deleteRecord("timeStore", ((Integer)timeIds.elementAt(i)).intValue());
        }

    }
}
