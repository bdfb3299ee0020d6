package ixlaTro;

final class SelectCommand implements unnamed.z {
    private final unnamed.TextArea playlist;
    private final PlayerMidlet midlet;

    SelectCommand(PlayerMidlet midlet, unnamed.TextArea playlist) {
        this.midlet = midlet;
        this.playlist = playlist;
    }

    public final void actionPerformed(unnamed.p event) {
        PlayerMidlet.addTag(this.midlet, this.playlist.getText());
        PlayerMidlet.getMainForm(this.midlet).show();
    }
}
