// Stands in for the UI toolkit's draw-behind modifier.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawModifiers {
    public static UiModifier drawWith(Modifier m, Function1 draw) {
        return m.then(new ModifierElement("draw", draw, null));
    }
}
