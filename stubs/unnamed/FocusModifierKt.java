// Stands in for the UI toolkit's focus target modifier.
package unnamed;

public final class FocusModifierKt {
    public static UiModifier focusTarget(Modifier m, boolean flag, ProgressListener block) {
        return m.then(new ModifierElement("focusTarget", block, flag));
    }
}
