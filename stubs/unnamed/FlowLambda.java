// Stands in for the coroutineScope blocks: kind 1 press/release, kind 5 double tap or long press.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FlowLambda implements Function2 {
    public final PointerInputScope scope;
    public final Object target;
    public final byte kind;

    public FlowLambda(PointerInputScope scope, Flow target, Continuation unused, byte kind) {
        this.scope = scope;
        this.target = target;
        this.kind = kind;
    }

    public FlowLambda(Flow3 target, PointerInputScope scope, Continuation unused, byte kind) {
        this.scope = scope;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        if (kind == 1) {
            return ThreadLambda.pressRelease(scope, (Flow) target, (Continuation) continuation);
        }
        return ThreadLambda.doubleTapOrLongPress(scope, (Flow3) target, (Continuation) continuation);
    }
}
