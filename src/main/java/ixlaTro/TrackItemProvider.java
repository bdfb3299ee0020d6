package ixlaTro;

final class TrackItemProvider implements unnamed.at {
    private unnamed.u nameField = new unnamed.u("", 3, 20);
    private unnamed.u valueField = new unnamed.u("", 3, 20);

    TrackItemProvider(PlayerMidlet midlet) {
        unnamed.u.d(true);
        this.nameField.c(true);
        this.nameField.n(false);
        this.nameField.a_12().e(100);
        this.valueField.a_12().a(255);
        this.nameField.j(true);
        this.nameField.k(true);
    }

    public final unnamed.q a(unnamed.ag list, Object value, int index, boolean selected) {
        this.nameField.d(((String)value).substring(SelectedPath.path.length()));
        return this.nameField;
    }

    public final unnamed.q a_() {
        this.valueField.i(this.nameField.i());
        return this.valueField;
    }
}
