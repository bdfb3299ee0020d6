/*
 * Action listener that opens the midlet's tag list form.
 */
package ixlaTro;

final class TagsButtonAction implements unnamed.z {
    private final PlayerMidlet midlet;

    TagsButtonAction(PlayerMidlet midlet) {
        this.midlet = midlet;
    }

    public final void actionPerformed(unnamed.p event) {
        PlayerMidlet.showTagListForm(this.midlet);
    }
}
