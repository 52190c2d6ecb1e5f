// Stands in for the UI toolkit's modifier-node helpers.
package unnamed;

public final class NodeUtils {
    public static LayoutCoords coordinatorOf(SemanticsProvider p, int mask) {
        return ((ModifierNode) p).node.coordinator;
    }

    public static ModifierNode pop(NodeVector v) {
        if (v == null || v.size == 0) {
            return null;
        }
        ModifierNode n = (ModifierNode) v.items[--v.size];
        v.items[v.size] = null;
        return n;
    }
}
