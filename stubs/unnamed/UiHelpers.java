// Stands in for the UI toolkit's icon button and the text-run helpers of the natural order.
package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function2;

public final class UiHelpers {
    public static void iconButton(int changed, Function2 content, Lambda0 onClick, Composer c, IconColors colors,
            Modifier m, Object shape, boolean unused) {
        ComposeUtils.node(c, m.then(new ModifierElement("click", onClick, true)));
        content.invoke(c, 0);
        c.endGroup(true);
    }

    public static boolean isRunChar(char ch) {
        return Character.isLetter(ch);
    }

    public static Comparable runKey(int start, int end, String s) {
        return s.substring(start, end).toLowerCase(Locale.ROOT);
    }
}
