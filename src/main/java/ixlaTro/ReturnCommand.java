package ixlaTro;

import unnamed.bp;

final class ReturnCommand extends bp {
    private final PlayerMidlet midlet;

    ReturnCommand(PlayerMidlet midlet, String title) {
        super(title);
        this.midlet = midlet;
    }

    public final void actionPerformed(unnamed.p event) {
        PlayerMidlet.getMainForm(this.midlet).A();
    }
}
