/*
 * Action listener that adds the text area's current text as a tag through PlayerMidlet.addTag,
 * then returns to the main form.
 */
package ixlaTro;

final class SelectCommand implements unnamed.z {
    private final unnamed.TextArea tagName;
    private final PlayerMidlet midlet;

    SelectCommand(PlayerMidlet midlet, unnamed.TextArea tagName) {
        this.midlet = midlet;
        this.tagName = tagName;
    }

    public final void actionPerformed(unnamed.p event) {
        // The text is read when the action fires, so edits made after construction are included.
        PlayerMidlet.addTag(this.midlet, this.tagName.getText());
        PlayerMidlet.getMainForm(this.midlet).show();
    }
}
