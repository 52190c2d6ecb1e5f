// Stands in for the UI toolkit's layout coordinates of a node.
package unnamed;

public class LayoutCoords {
    public final UiNode node;

    public LayoutCoords(UiNode node) {
        this.node = node;
    }

    public LayoutCoords parentCoords() {
        return node.parent != null ? node.parent.nodes.outer : null;
    }

    public ModifierNode tailNode() {
        return node.nodes.tail;
    }

    public Bounds boundsInRoot() {
        float sx = 0, sy = 0;
        for (UiNode n = node; n.parent != null; n = n.parent) {
            sx += n.x;
            sy += n.y;
        }
        return new Bounds(sx, sy, sx + node.width, sy + node.height);
    }

    /**
     * The clip flag is ignored; Compose's localBoundingBoxOf clips to the layouts when it is set.
     */
    public Bounds boundsOf(LayoutCoords c, boolean clip) {
        Bounds own = boundsInRoot();
        Bounds b = c.boundsInRoot();
        return new Bounds(b.left() - own.left(), b.top() - own.top(), b.right() - own.left(), b.bottom() - own.top());
    }
}
