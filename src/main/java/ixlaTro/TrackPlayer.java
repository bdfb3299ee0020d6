/*
 * Shared track player that keeps a history playlist and a pool of unplayed files. It picks the
 * next track from the history, or at random from the pool, and starts playback on a new thread.
 * playNext, playPrevious, insertAfterCurrent and togglePause are synchronized and do nothing while
 * busy is set. Each track change first stops the old player, then checks that the new file opens,
 * and only then starts a PlaybackTask thread. When a file fails to open, its saved times and tag
 * records are deleted. index points into PlaylistState's playlist, and currentTrack names the file
 * that every record lookup uses.
 */
package ixlaTro;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.file.FileConnection;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class TrackPlayer implements PlayerListener {
    /**
     * Created lazily by getInstance. peekInstance reads it without creating it.
     */
    private static TrackPlayer instance = null;
    /**
     * Seeded with the current time, so random picks differ between runs.
     */
    private Random random = new Random(System.currentTimeMillis());
    /**
     * Set from outside through setPlayer. After stop, it keeps a closed player, so every use
     * checks that getState() is not 0 (Player.CLOSED).
     */
    private Player player = null;
    private VolumeControl volumeControl;
    /**
     * Starts true, so the first togglePause calls start.
     */
    private boolean paused = true;
    private String currentTrack = "";
    /**
     * Set when a track change begins. The shown methods clear it only on failure paths, so a
     * successful start leaves it true.
     */
    boolean busy = false;
    private int markIndex = -1;
    /**
     * Position of currentTrack in the playlist. A value of -1 means nothing has played yet, so the
     * first playNext moves to 0.
     */
    private int index = -1;
    private FileConnection currentConnection;

    /**
     * Synchronized, so two threads calling it at once still get the same single instance.
     */
    public static synchronized TrackPlayer getInstance() {
        if (instance == null) {
            instance = new TrackPlayer();
        }

        return instance;
    }

    /**
     * Each track change starts a fresh thread running PlaybackTask with this player.
     */
    private void startPlaybackThread() {
        Thread thread;
        (thread = new Thread(new PlaybackTask(this))).start();
    }

    final synchronized void playPrevious() {
        if (!this.busy) {
            this.busy = true;
            // At index 0 or -1 there is no earlier entry, so only busy is cleared.
            if (this.index > 0) {
                this.stopPlayer();
                if (this.index > 0) {
                    --this.index;
                }

                Vector playlist = PlaylistState.getInstance().getPlaylist();
                // Example: index 2 becomes 1, and playlist entry 1 is loaded. stopPlayer cleared
                // currentTrack just before, so it is set again here.
                this.currentTrack = (String)playlist.elementAt(this.index);
                this.refreshTags();
                InputStream stream;
                // The stream only checks that the file opens, and is closed at once. If it fails,
                // index stays moved back and busy is cleared.
                if ((stream = this.openStream((InputStream)null)) != null) {
                    try {
                        stream.close();
                        this.currentConnection.close();
                    } catch (IOException e) {
                        PlaylistState.showError(e);
                    }

                    this.startPlaybackThread();
                } else {
                    this.busy = false;
                }
            } else {
                this.busy = false;
            }
        }
    }

    /**
     * Returns "" while busy, the Russian message for an empty playlist when nothing is left, or
     * otherwise the path of the track started.
     */
    final synchronized String playNext() {
        if (this.busy) {
            return "";
        } else {
            this.busy = true;
            // The message comes only when the pool is empty and index is already at the last
            // history entry. With playlist size 3 and index 2, and no files left, nothing plays.
            if (PlaylistState.getInstance().getFiles().isEmpty() && this.index >= PlaylistState.getInstance().getPlaylist().size() - 1) {
                this.busy = false;
                return "Плейлист пуст";
            } else {
                this.stopPlayer();
                InputStream stream = null;

                int pick;
                do {
                    // Moves forward through the history before drawing anything new. With index 0
                    // and a playlist of size 3, entry 1 is played.
                    if (this.index < PlaylistState.getInstance().getPlaylist().size() - 1) {
                        Vector playlist = PlaylistState.getInstance().getPlaylist();
                        ++this.index;
                        this.currentTrack = (String)playlist.elementAt(this.index);
                        this.refreshTags();
                    } else {
                        // Draws from the pool. The isEmpty check keeps nextInt's bound above zero.
                        boolean skip;
                        do {
                            if (PlaylistState.getInstance().getFiles().isEmpty()) {
                                this.busy = false;
                                return "Плейлист пуст";
                            }
                            pick = this.random.nextInt(PlaylistState.getInstance().getFiles().size());
                            this.currentTrack = (String)PlaylistState.getInstance().getFiles().elementAt(pick);
                            skip = false;
                            // When isShuffled() is true, any pool file that already has tagDB
                            // records is removed from the pool and another file is drawn.
                            if (PlaylistState.getInstance().isShuffled()) {
                                Vector tagIds;
                                if (!(tagIds = PrefsStore.getInstance().findRecordIds("tagDB", this.currentTrack)).isEmpty()) {
                                    skip = true;
                                }

                                if (skip) {
                                    PlaylistState.getInstance().getFiles().removeElementAt(pick);
                                }
                            }
                        } while (skip);

                        // The drawn file moves from the pool to the end of the history, and index
                        // moves to it.
                        PlaylistState.getInstance().getPlaylist().addElement(this.currentTrack);
                        ++this.index;
                        PlaylistState.getInstance().getFiles().removeElementAt(pick);
                        this.refreshTags();
                    }
                } while ((stream = this.openStream(stream)) == null);

                // The loop repeats only when openStream returns null, so the value passed back in
                // is always null. A file that failed to open stays in the playlist, with its
                // records deleted.
                try {
                    stream.close();
                    this.currentConnection.close();
                } catch (IOException e) {
                    PlaylistState.showError(e);
                }

                this.startPlaybackThread();
                return this.currentTrack;
            }
        }
    }

    /**
     * Joins the names of all tagDB records found for currentTrack with ", ". Names "rock" and
     * "live" give "rock, live", and no records give "".
     */
    public final void refreshTags() {
        Vector tagRecords = PrefsStore.getInstance().findFilteredRecords("tagDB", this.currentTrack);
        String tags = "";

        for (int i = 0; i < tagRecords.size(); ++i) {
            TagRecord tag;
            (tag = new TagRecord()).fromBytes((byte[])tagRecords.elementAt(i));
            tags = new StringBuffer().append(tags).append(tag.getName()).toString();
            if (i < tagRecords.size() - 1) {
                tags = new StringBuffer().append(tags).append(", ").toString();
            }
        }

        PlaylistState.getInstance().setCurrentTags(tags);
    }

    /**
     * If the file does not exist, the argument is returned unchanged. Otherwise the opened input
     * stream is returned.
     */
    private InputStream openStream(InputStream in) {
        this.currentConnection = FileHelper.getInstance().openExisting(this.currentTrack);
        InputStream stream = in;
        if (this.currentConnection != null) {
            stream = FileHelper.getInstance().openInput(this.currentConnection);
        }

        // Any failure to open deletes the track's saved times and tag records, while
        // currentConnection may still be set.
        if (stream == null) {
            this.deleteStoredRecords();
        }

        return stream;
    }

    /**
     * Uses currentTrack, so it must run while that field still names the file being dropped.
     */
    private void deleteStoredRecords() {
        Vector timeIds = PrefsStore.getInstance().findRecordIds("timeStore", this.currentTrack);

        for (int i = 0; i < timeIds.size(); ++i) {
            PrefsStore.getInstance().deleteRecord("timeStore", ((Integer)timeIds.elementAt(i)).intValue());
        }

        Vector tagIds = PrefsStore.getInstance().findRecordIds("tagDB", this.currentTrack);

        for (int i = 0; i < tagIds.size(); ++i) {
            PrefsStore.getInstance().deleteRecord("tagDB", ((Integer)tagIds.elementAt(i)).intValue());
        }
    }

    /**
     * Clears currentTrack only when it actually stopped an open player, so callers set the new
     * track afterwards.
     */
    private void stopPlayer() {
        try {
            if (this.player != null && this.player.getState() != 0) {
                this.player.stop();
                this.player.close();
                this.currentTrack = "";
            }
        } catch (MediaException e) {
            PlaylistState.showError(e);
        }
    }

    /**
     * Unlike stopPlayer, this does not clear currentTrack before replacing it.
     */
    final synchronized String insertAfterCurrent(String track) {
        if (this.busy) {
            return "";
        } else {
            this.busy = true;

            try {
                if (this.player != null && this.player.getState() != 0) {
                    this.player.stop();
                    this.player.close();
                }
            } catch (MediaException e) {
                PlaylistState.showError(e);
            }

            this.currentTrack = track;
            InputStream stream;
            if ((stream = this.openStream((InputStream)null)) != null) {
                // The track goes right after the current position, and index moves to it. From
                // index 1 it is inserted at 2, and from -1 at 0.
                PlaylistState.getInstance().getPlaylist().insertElementAt(this.currentTrack, this.index + 1);
                this.refreshTags();
                ++this.index;

                try {
                    stream.close();
                    this.currentConnection.close();
                } catch (IOException e) {
                    PlaylistState.showError(e);
                }

                this.startPlaybackThread();
            } else {
                this.busy = false;
            }

            // The requested path is returned even if it failed to open. In that case currentTrack
            // names it, but the playlist is unchanged.
            return track;
        }
    }

    public final Player getPlayer() {
        return this.player;
    }

    public final void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * While busy, calls are ignored. Otherwise paused flips even when there is no open player to
     * start or stop.
     */
    final synchronized void togglePause() {
        if (!this.busy) {
            if (!this.paused) {
                try {
                    if (this.player != null && this.player.getState() != 0) {
                        this.player.stop();
                    }
                } catch (MediaException e) {
                    PlaylistState.showError(e);
                }

                this.paused = true;
            } else {
                try {
                    if (this.player != null && this.player.getState() != 0) {
                        this.player.start();
                    }
                } catch (MediaException e) {
                    PlaylistState.showError(e);
                }

                this.paused = false;
            }
        }
    }

    /**
     * "endOfMedia" is the PlayerListener end-of-media event, so a finished track advances on its
     * own.
     */
    public final void playerUpdate(Player source, String event, Object data) {
        if (event.equals("endOfMedia")) {
            this.playNext();
        }

    }

    public final String getCurrentTrack() {
        return this.currentTrack;
    }

    /**
     * Acts only while an open player exists. The player is closed directly, so currentTrack still
     * names the file to delete.
     */
    final synchronized void deleteCurrent() {
        if (this.player != null && this.player.getState() != 0) {
            try {
                this.player.stop();
                this.player.close();
            } catch (MediaException e) {
                PlaylistState.showError(e);
            }

            try {
                FileConnection file;
                if ((file = FileHelper.getInstance().openForWrite(this.currentTrack)) != null) {
                    file.delete();
                    file.close();
                    PlaylistState.getInstance().getPlaylist().removeElementAt(this.index);
                    this.deleteStoredRecords();
                    // Moves index back so that playNext's increment lands on the entry that
                    // followed. With [a, b, c] and index 1, deleting b leaves [a, c] at index 0,
                    // and c plays next.
                    --this.index;
                }
            } catch (IOException e) {
                PlaylistState.showError(e);
            }

            // Runs even if the file could not be opened for writing. It returns "" without playing
            // if busy is set.
            this.playNext();
        }
    }

    public final int getMarkIndex() {
        return this.markIndex;
    }

    public final void setMarkIndex(int markIndex) {
        this.markIndex = markIndex;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    // Package-level access to the player's private state.
    static int clearMarkIndex(TrackPlayer trackPlayer, int value) {
        // Ignores value and always sets and returns -1.
        trackPlayer.markIndex = -1;
        return -1;
    }

    static VolumeControl setVolumeControl(TrackPlayer trackPlayer, VolumeControl volumeControl) {
        trackPlayer.volumeControl = volumeControl;
        return volumeControl;
    }

    static VolumeControl getVolumeControl(TrackPlayer trackPlayer) {
        return trackPlayer.volumeControl;
    }

    /**
     * Ignores value and always sets paused to false and returns false.
     */
    static boolean clearPaused(TrackPlayer trackPlayer, boolean value) {
        trackPlayer.paused = false;
        return false;
    }

    /**
     * May return null if getInstance has not run yet.
     */
    static TrackPlayer peekInstance() {
        return instance;
    }
}
