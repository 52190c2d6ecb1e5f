// Stands in for the UI toolkit's modifier materializing and the coroutine library's scope helpers.
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

public final class CloseableKt {
    public static UiModifier materialize(Composer c, Modifier m) {
        return (UiModifier) m;
    }

    public static ScopeHandle createScope(CoroutineContext ctx) {
        return new ScopeHandle(ctx.plus(JobKt.Job(null)));
    }

    public static void cancel(ScopeHandle scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    public static Object coroutineScope(Function2 block, Continuation cont) {
        return CoroutineScopeKt.coroutineScope(block, cont);
    }
}
