package ixlaTro;

final class SelectCommand implements unnamed.z {
    private final unnamed.aq playlist;
    private final PlayerMidlet midlet;

    SelectCommand(PlayerMidlet midlet, unnamed.aq playlist) {
        this.midlet = midlet;
        this.playlist = playlist;
    }

    public final void actionPerformed(unnamed.p event) {
        PlayerMidlet.addTag(this.midlet, this.playlist.d_6());
        PlayerMidlet.getMainForm(this.midlet).A();
    }
}
