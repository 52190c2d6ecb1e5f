// Stands in for the UI toolkit's launched effect.
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EffectsKt {
    /** Runs block on the calling thread up to its first suspension, again only when key changes. */
    public static void launchedEffect(Function2 block, Composer c, Object key) {
        if (c.changed(key)) {
            BuildersKt.launch(c.effects, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, block);
        }
    }
}
