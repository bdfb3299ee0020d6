/*
 * Form that sizes the main screen's labels and buttons and maps key codes to player actions. a_
 * recomputes every preferred width and height from the given width and the display size, then
 * passes the call on to the superclass. a_11 sends key codes to TrackPlayer for play, pause and
 * track changes, and to static PlayerMidlet helpers that seek or open forms and dialogs. b handles
 * key 0 separately, by moving the current player back to the start. Every widget is reached
 * through static getters on the owning PlayerMidlet, which holds the shared screen state.
 */
package ixlaTro;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class KeyHandlerCanvas extends unnamed.Form {
    /**
     * Owning midlet. It is passed to every static PlayerMidlet getter or helper, which supplies
     * the widget or runs the action.
     */
    private final PlayerMidlet midlet;

    KeyHandlerCanvas(PlayerMidlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Sets the preferred sizes from width and from the display dimensions before the superclass
     * runs. Label widths follow the width argument, while button sizes follow the full display.
     */
    protected final void a_(int width, int height) {
        PlayerMidlet.getTrackTitleField(this.midlet).setPreferredW(width);
        int baseSize;
        // Landscape is when the display is wider than it is tall. In landscape each label unit is
        // half as wide, so twice as many fit per row.
        if (unnamed.Display.getInstance().getDisplayHeight() < unnamed.Display.getInstance().getDisplayWidth()) {
            // Example: a landscape width of 320 gives 320 / 8 - 5 = 35, so caption labels get 42
            // and value labels 28. A portrait width of 240 gives 240 / 4 - 5 = 55, so captions get
            // 66 and values 44.
            baseSize = width / 8 - 5;
        } else {
            baseSize = width / 4 - 5;
        }

        // Each caption takes 1.2 units and its value 0.8 units, so every caption and value pair
        // adds up to about two base units.
        PlayerMidlet.getNameLabel(this.midlet).setPreferredW((int)((double)baseSize * 1.2D));
        PlayerMidlet.getTrackNumberLabel(this.midlet).setPreferredW((int)((double)baseSize * 0.8D));
        PlayerMidlet.getOfLabel(this.midlet).setPreferredW((int)((double)baseSize * 1.2D));
        PlayerMidlet.getTagCountLabel(this.midlet).setPreferredW((int)((double)baseSize * 0.8D));
        PlayerMidlet.getElapsedCaption(this.midlet).setPreferredW((int)((double)baseSize * 1.2D));
        PlayerMidlet.getElapsedTimeLabel(this.midlet).setPreferredW((int)((double)baseSize * 0.8D));
        PlayerMidlet.getTotalCaption(this.midlet).setPreferredW((int)((double)baseSize * 1.2D));
        PlayerMidlet.getDurationLabel(this.midlet).setPreferredW((int)((double)baseSize * 0.8D));
        // Button sizes are stored statically on PlayerMidlet and reused for every button below. On
        // a 240 by 320 display each button is 240 / 3 - 5 = 75 wide and 320 / 10 = 32 high.
        PlayerMidlet.setButtonWidth(unnamed.Display.getInstance().getDisplayWidth() / 3 - 5);
        PlayerMidlet.setButtonHeight(unnamed.Display.getInstance().getDisplayHeight() / 10);
        PlayerMidlet.getTagsButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getTagsButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getSearchButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getSearchButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getAddTagButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getAddTagButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getPrevButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getPrevButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getPauseButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getPauseButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getNextButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getNextButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getSettingsButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getSettingsButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getRememberButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getRememberButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getForgetButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getForgetButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getFindButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getFindButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getSeekButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getSeekButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getJumpButton(this.midlet).setPreferredW(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getJumpButton(this.midlet).setPreferredH(PlayerMidlet.getButtonHeight());
        // Runs only after every preferred size has been updated, so the superclass call sees the
        // new values.
        super.a_(width, height);
    }

    /**
     * Negative codes are device-specific. Here -5 pairs with 5, -4 with 6, -3 with 4, -2 with #
     * (35) and -1 with * (42). The digits 48 to 57 are the keys 0 to 9.
     */
    public final void a_11(int keyCode) {
        switch (keyCode) {
            // These four codes are handled here so they end early and never reach the action
            // switch.
            case -37:
            case -36:
            case -7:
            case -6:
                return;
            // C key: the file is not deleted here; the midlet is asked to show a confirmation
            // first.
            case -8:
                PlayerMidlet.showDeleteConfirm(this.midlet);
                return;
            default:
                // Codes not listed in this switch do nothing, and they are not passed to
                // super.a_11.
                switch (keyCode) {
                    case -5:
                    case 53:
                        TrackPlayer.getInstance().togglePause();
                        break;
                    case -4:
                    case 54:
                        TrackPlayer.getInstance().playNext();
                        break;
                    case -3:
                    case 52:
                        TrackPlayer.getInstance().playPrevious();
                        break;
                    case -2:
                    case 35:
                        PlayerMidlet.seekForward(this.midlet);
                        break;
                    case -1:
                    case 42:
                        PlayerMidlet.seekBack(this.midlet);
                        break;
                    // Key 0 in this handler jumps to a stored time. Restarting the track is done
                    // separately in b.
                    case 48:
                        PlayerMidlet.jumpToStoredTime(this.midlet);
                        break;
                    case 49:
                        PlayerMidlet.showTagListForm(this.midlet);
                        break;
                    case 50:
                        PlayerMidlet.getSearchForm(this.midlet).show();
                        break;
                    case 51:
                        PlayerMidlet.showTagAddList(this.midlet);
                        break;
                    case 55:
                        PlayerMidlet.getSavePathForm(this.midlet).show();
                        break;
                    case 56:
                        PlayerMidlet.showRememberDialog(this.midlet);
                        break;
                    case 57:
                        PlayerMidlet.showForgetDialog(this.midlet);
                }

        }
    }

    /**
     * Handles only key 0 (code 48). The help text lists holding 0 as rewinding the track.
     */
    public final void b(int keyCode) {
        switch (keyCode) {
            case 48:
                Player player;
                // A state of 0 is Player.CLOSED. A closed player, or no player yet, is left alone,
                // since setting its media time would fail.
                if ((player = TrackPlayer.getInstance().getPlayer()) != null && player.getState() != 0) {
                    try {
                        player.setMediaTime(0L);
                    } catch (MediaException e) {
                        PlaylistState.showError(e);
                    }
                }
            // Case 48 falls through to this empty default, and every other code is ignored.
            default:
        }
    }
}
