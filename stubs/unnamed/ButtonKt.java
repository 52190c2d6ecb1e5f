// Stands in for the UI toolkit's text button; records a clickable node and runs its content.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ButtonKt {
    /** Bit 2 of defaults means enabled was left at its default, true. */
    public static void textButton(ValueFactory onClick, Modifier m, boolean enabled, Object shape, Object colors,
            Object border, Function2 content, Composer c, int changed, int defaults) {
        enabled |= (defaults & 4) != 0;
        ComposeUtils.node(c, m.then(new ModifierElement("click", onClick, enabled)));
        content.invoke(c, 0);
        c.endGroup(true);
    }
}
