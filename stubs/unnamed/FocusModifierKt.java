// Stands in for the UI toolkit's focus target modifier.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FocusModifierKt {
    public static UiModifier focusTarget(Modifier m, boolean flag, Function1 block) {
        return m.then(new ModifierElement("focusTarget", block, flag));
    }
}
