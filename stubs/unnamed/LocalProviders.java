// Stands in for the UI toolkit's CompositionLocalProvider.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class LocalProviders {
    public static void provide(CompositionLocalMap provided, Function2 content, Composer c, int changed) {
        c.startReplaceGroup(-1);
        // Not restored afterwards, unlike CompositionLocalProvider.
        c.locals = c.locals.plus(provided);
        content.invoke(c, (changed >> 3) & 14);
        c.endGroup(false);
    }
}
