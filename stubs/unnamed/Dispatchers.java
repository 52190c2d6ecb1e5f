// Stands in for the coroutine dispatchers holder; hands on to kotlinx's default dispatcher.
package unnamed;

public final class Dispatchers {
    public static final kotlin.coroutines.CoroutineContext defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
}
