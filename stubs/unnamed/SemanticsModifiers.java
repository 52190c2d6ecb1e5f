// Stands in for the UI toolkit's semantics modifier.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SemanticsModifiers {
    public static UiModifier semantics(Modifier m, boolean mergeDescendants, Function1 block) {
        return m.then(new ModifierElement("semantics", block, mergeDescendants));
    }
}
