// Stands in for the UI toolkit's derived state under a second name.
package unnamed;

public final class DerivedStates {
    public static State derivedStateOf(ValueFactory calc) {
        return SnapshotStateKt.derivedStateOf(calc);
    }
}
