/*
 * List that responds to key -5 or to a_16 by taking the selected entry of the midlet's search
 * result list as the current tag. It then reloads tags and shows the track menu form.
 */
package ixlaTro;

final class TagBrowserList extends unnamed.List {
    private final PlayerMidlet midlet;

    TagBrowserList(PlayerMidlet midlet) {
        this.midlet = midlet;
    }

    public final void a_11(int keyCode) {
        switch(keyCode) {
            // The selected item is cast to String, so the search result list must hold strings.
            case -5:
                PlayerMidlet.setCurrentTag(this.midlet, (String)PlayerMidlet.getSearchResultList(this.midlet).getSelectedItem());
                PlayerMidlet.reloadTags(this.midlet);
                PlayerMidlet.getTrackMenuForm(this.midlet).show();
            // There is no break above. After the -5 action runs, the key is also passed on to the
            // superclass like every other key.
            default:
                super.a_11(keyCode);
        }
    }

    /**
     * Does the same as key -5, but does not call the superclass.
     */
    public final void a_16(int x, int y) {
        PlayerMidlet.setCurrentTag(this.midlet, (String)PlayerMidlet.getSearchResultList(this.midlet).getSelectedItem());
        PlayerMidlet.reloadTags(this.midlet);
        PlayerMidlet.getTrackMenuForm(this.midlet).show();
    }
}
