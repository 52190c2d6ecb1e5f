// Stands in for the UI toolkit's onPlaced modifier.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PlacementModifiers {
    public static UiModifier onPlaced(Modifier m, Function1 block) {
        return m.then(new ModifierElement("onPlaced", block, null));
    }
}
