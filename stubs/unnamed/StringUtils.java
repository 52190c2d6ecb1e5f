// Stands in for the UI toolkit's launched effect and modifier helpers.
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StringUtils {
    public static final ModifierElement fillMaxWidth = new ModifierElement("fillMaxWidth", 1f, null);
    public static final ModifierElement wrapContentHeight = new ModifierElement("wrapContentHeight", null, null);

    /** Runs block on the calling thread up to its first suspension, again only when key changes. */
    public static void launchedEffect(Function2 block, Composer c, Object key) {
        if (c.changed(key)) {
            BuildersKt.launch(c.effects, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, block);
        }
    }

    public static UiModifier chain(Modifier a, Modifier b) {
        return a.then(b);
    }

    public static UiModifier testTag(Modifier m, String tag) {
        return m.then(new ModifierElement("tag", tag, null));
    }
}
