// Stands in for the UI toolkit's derived state: recomputed on every read.
package unnamed;

public final class SnapshotStateKt {
    public static State derivedStateOf(ValueFactory calc) {
        return calc::createDefault;
    }
}
