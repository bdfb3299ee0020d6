/*
 * Text field whose a_16(x, y) override is empty, so that callback has no effect for this item.
 */
package ixlaTro;

final class EmptyItem extends unnamed.TextField {
    EmptyItem(PlayerMidlet midlet, String text) {
        super(text);
    }

    public final void a_16(int x, int y) {
    }
}
