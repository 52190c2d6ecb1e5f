// Stands in for the UI toolkit's state factories.
package unnamed;

public final class StateKt {
    public static SnapshotState mutableStateOf(Object v) {
        return new SnapshotState(v);
    }

    public static SnapshotState rememberUpdatedState(Object v, Composer c) {
        Object s = c.rememberedValue();
        if (s == ComposerDefaults.empty) {
            s = mutableStateOf(v);
            c.updateRememberedValue(s);
        } else {
            ((SnapshotState) s).setValue(v);
        }
        return (SnapshotState) s;
    }
}
