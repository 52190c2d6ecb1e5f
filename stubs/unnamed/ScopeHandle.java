// Stands in for the UI toolkit's coroutine scope over a fixed context.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ScopeHandle implements kotlinx.coroutines.CoroutineScope {
    public final CoroutineContext context;

    public ScopeHandle(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
