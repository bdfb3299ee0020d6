/*
 * Menu command that shows the owning midlet's main form when it fires.
 */
package ixlaTro;

import unnamed.Command;

final class ReturnCommand extends Command {
    private final PlayerMidlet midlet;

    ReturnCommand(PlayerMidlet midlet, String title) {
        super(title);
        this.midlet = midlet;
    }

    public final void actionPerformed(unnamed.p event) {
        PlayerMidlet.getMainForm(this.midlet).show();
    }
}
