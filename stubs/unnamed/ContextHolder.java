// Stands in for the UI toolkit's holder of a coroutine context.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextHolder {
    public static final ContextHolder DEFAULT = new ContextHolder(Dispatchers.defaultDispatcher);

    public final CoroutineContext context;

    public ContextHolder(CoroutineContext context) {
        this.context = context;
    }
}
