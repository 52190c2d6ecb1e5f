// Stands in for the UI toolkit's node updater under its second set of names.
package unnamed;

public final class NodeUpdater {
    public static void set(NodeSetter s, Composer c, Object v) {
        SourceSetters.set(s, c, v);
    }

    public static void applyKeyHash(Composer c) {
        SourceSetters.apply(c);
    }
}
