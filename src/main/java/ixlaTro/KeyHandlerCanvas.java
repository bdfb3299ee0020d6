package ixlaTro;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class KeyHandlerCanvas extends unnamed.ak {
    private final PlayerMidlet midlet;

    KeyHandlerCanvas(PlayerMidlet midlet) {
        this.midlet = midlet;
    }

    protected final void a_(int width, int height) {
        PlayerMidlet.getTrackTitleField(this.midlet).f(width);
        int baseSize;
        if (unnamed.l.a().c_2() < unnamed.l.a().b_4()) {
            baseSize = width / 8 - 5;
        } else {
            baseSize = width / 4 - 5;
        }

        PlayerMidlet.getNameLabel(this.midlet).f((int)((double)baseSize * 1.2D));
        PlayerMidlet.getTrackNumberLabel(this.midlet).f((int)((double)baseSize * 0.8D));
        PlayerMidlet.getOfLabel(this.midlet).f((int)((double)baseSize * 1.2D));
        PlayerMidlet.getTagCountLabel(this.midlet).f((int)((double)baseSize * 0.8D));
        PlayerMidlet.getElapsedCaption(this.midlet).f((int)((double)baseSize * 1.2D));
        PlayerMidlet.getElapsedTimeLabel(this.midlet).f((int)((double)baseSize * 0.8D));
        PlayerMidlet.getTotalCaption(this.midlet).f((int)((double)baseSize * 1.2D));
        PlayerMidlet.getDurationLabel(this.midlet).f((int)((double)baseSize * 0.8D));
        PlayerMidlet.setButtonWidth(unnamed.l.a().b_4() / 3 - 5);
        PlayerMidlet.setButtonHeight(unnamed.l.a().c_2() / 10);
        PlayerMidlet.getTagsButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getTagsButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getSearchButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getSearchButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getAddTagButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getAddTagButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getPrevButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getPrevButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getPauseButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getPauseButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getNextButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getNextButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getSettingsButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getSettingsButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getRememberButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getRememberButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getForgetButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getForgetButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getFindButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getFindButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getSeekButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getSeekButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        PlayerMidlet.getJumpButton(this.midlet).f(PlayerMidlet.getButtonWidth());
        PlayerMidlet.getJumpButton(this.midlet).g(PlayerMidlet.getButtonHeight());
        super.a_(width, height);
    }

    public final void a_11(int keyCode) {
        switch (keyCode) {
            case -37:
            case -36:
            case -7:
            case -6:
                return;
            case -8:
                PlayerMidlet.showDeleteConfirm(this.midlet);
                return;
            default:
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
                    case 48:
                        PlayerMidlet.jumpToStoredTime(this.midlet);
                        break;
                    case 49:
                        PlayerMidlet.showTagListForm(this.midlet);
                        break;
                    case 50:
                        PlayerMidlet.getSearchForm(this.midlet).A();
                        break;
                    case 51:
                        PlayerMidlet.showTagAddList(this.midlet);
                        break;
                    case 55:
                        PlayerMidlet.getSavePathForm(this.midlet).A();
                        break;
                    case 56:
                        PlayerMidlet.showRememberDialog(this.midlet);
                        break;
                    case 57:
                        PlayerMidlet.showForgetDialog(this.midlet);
                }

        }
    }

    public final void b(int keyCode) {
        switch (keyCode) {
            case 48:
                Player player;
                if ((player = TrackPlayer.getInstance().getPlayer()) != null && player.getState() != 0) {
                    try {
                        player.setMediaTime(0L);
                    } catch (MediaException e) {
                        PlaylistState.showError(e);
                    }
                }
            default:
        }
    }
}
