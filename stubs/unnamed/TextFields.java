// Stands in for the UI toolkit's basic text field; records the field node and runs its decoration.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFields {
    public static void render(FieldState state, Modifier m, boolean enabled, ErrorUtils shape, Object style,
            Object keyboard, Object config, Object tracker, Object textColor, Function3 decoration, Object shapeSpec,
            Composer c, int changed) {
        ComposeUtils.node(c, m.then(new ModifierElement("textField", state, enabled)));
        Function2 inner = (c2, ch) -> Unit.INSTANCE;
        decoration.invoke(inner, c, 0);
        c.endGroup(true);
    }
}
