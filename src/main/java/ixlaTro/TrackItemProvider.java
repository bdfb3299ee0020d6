/*
 * List cell renderer that shows each entry's path with the leading SelectedPath.path removed. It
 * returns the same text field for every cell, and a separate field as the focus component.
 */
package ixlaTro;

final class TrackItemProvider implements unnamed.ListCellRenderer {
    /**
     * One shared instance renders every cell, so the component returned for one row is changed
     * again when the next row is drawn.
     */
    private unnamed.TextField nameField = new unnamed.TextField("", 3, 20);
    private unnamed.TextField valueField = new unnamed.TextField("", 3, 20);

    TrackItemProvider(PlayerMidlet midlet) {
        // A static setting, so it applies to text fields in general, not only to these two fields.
        unnamed.TextField.setUseNativeTextInput(true);
        this.nameField.c(true);
        this.nameField.setEditable(false);
        // The name field gets transparency 100, while the focus field gets 255.
        this.nameField.getStyle().setBgTransparency(100);
        this.valueField.getStyle().setBgTransparency(255);
        this.nameField.j(true);
        this.nameField.k(true);
    }

    public final unnamed.Component getListCellRendererComponent(unnamed.List list, Object value, int index, boolean selected) {
        // The value must be a String at least as long as SelectedPath.path, or substring throws.
        // For example, with a prefix of "/music/" (7 characters), "/music/a.mp3" shows as "a.mp3".
        this.nameField.setText(((String)value).substring(SelectedPath.path.length()));
        return this.nameField;
    }

    public final unnamed.Component getListFocusComponent() {
        // Gives the focus component the same height as the cell field, so it fits the row.
        this.valueField.setHeight(this.nameField.getHeight());
        return this.valueField;
    }
}
