package ixlaTro;

final class PlayerCommandListener implements unnamed.z {
    private final PlayerMidlet midlet;

    PlayerCommandListener(PlayerMidlet midlet) {
        this.midlet = midlet;
    }

    public final void actionPerformed(unnamed.p event) {
        PlayerMidlet.showTagListForm(this.midlet);
    }
}
