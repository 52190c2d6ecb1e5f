// Stands in for the UI toolkit's holder of a coroutine context.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextHolder {
    public static final ContextHolder DEFAULT = new ContextHolder(kotlinx.coroutines.Dispatchers.getDefault());

    public final CoroutineContext context;

    public ContextHolder(CoroutineContext context) {
        this.context = context;
    }
}
