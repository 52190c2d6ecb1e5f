// Stands in for the UI toolkit's touch-bounds calculation (minimum touch target 48 px).
package unnamed;

public final class TouchBounds {
    public static Bounds compute(ModifierNode n, boolean minTouch, boolean clip) {
        if (!n.attached || n.coordinator == null) {
            return Bounds.ZERO;
        }
        Bounds b = n.coordinator.boundsInRoot();
        if (!minTouch) {
            return b;
        }
        float dx = Math.max(0, 48 - (b.right() - b.left())) / 2, dy = Math.max(0, 48 - (b.bottom() - b.top())) / 2;
        return new Bounds(b.left() - dx, b.top() - dy, b.right() + dx, b.bottom() + dy);
    }
}
