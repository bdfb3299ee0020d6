package ixlaTro;

import unnamed.bp;

final class BackCommand extends bp {
    private final PlayerMidlet midlet;

    BackCommand(PlayerMidlet midlet, String title) {
        super(title);
        this.midlet = midlet;
    }

    public final void actionPerformed(unnamed.p event) {
        PlayerMidlet.getMainForm(this.midlet).A();
    }
}
