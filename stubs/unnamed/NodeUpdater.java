// Stands in for the UI toolkit's node updater: applies a setter to the composer's current node.
package unnamed;

public final class NodeUpdater {
    public static void set(NodeSetter s, Composer c, Object v) {
        s.set(c.currentNode(), v);
    }

    // The key hash is already set by its setter; kept for the call shape.
    public static void applyKeyHash(Composer c) {
    }
}
