// Stands in for the UI runtime's semantics-node lookup.
package unnamed;

public final class NodeOps {
    /** The chain of n's first semantics node (kind bit 8), or of its tail when it has none. */
    public static ModifierNodeChain toChain(UiNode n, boolean merged) {
        ModifierNode s = n.nodes.head;
        while (s != null && (s.kindMask & 8) == 0) {
            s = s.next;
        }
        return new ModifierNodeChain(s != null ? s : n.nodes.tail, merged, n, n.config);
    }
}
