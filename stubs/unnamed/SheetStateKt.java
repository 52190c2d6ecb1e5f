// Stands in for Compose's animateColorAsState; the colour jumps to its target.
package unnamed;

public final class SheetStateKt {
    /**
     * The animation spec is ignored here, unlike Compose.
     */
    public static State rememberSheetState(long target, AnimationSpecs spec, Composer c, int changed, int defaults) {
        Object v = c.rememberedValue();
        if (v == ComposerDefaults.empty) {
            v = StateKt.mutableStateOf(new SheetValue(target));
            c.updateRememberedValue(v);
        } else if (((SheetValue) ((SnapshotState) v).getValue()).value != target) {
            ((SnapshotState) v).setValue(new SheetValue(target));
        }
        return (State) v;
    }
}
