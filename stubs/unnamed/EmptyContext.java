// Stands in for the empty coroutine context; hands on to kotlin's.
package unnamed;

public final class EmptyContext {
    public static final kotlin.coroutines.CoroutineContext INSTANCE = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
}
