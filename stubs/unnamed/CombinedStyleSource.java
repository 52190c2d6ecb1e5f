// Stands in for Compose's WindowInsets.union.
package unnamed;

public final class CombinedStyleSource extends StyleSource {
    /**
     * Maxima are fixed here; Compose's union rereads both insets.
     */
    public CombinedStyleSource(StyleSource a, StyleSource b) {
        super(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }
}
