// Stands in for the coroutineScope blocks: kind 1 press/release, kind 5 double tap or long press.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TapScopeBlock implements Function2 {
    public final PointerInputScope scope;
    public final Object target;
    public final byte kind;

    public TapScopeBlock(PointerInputScope scope, PressTarget target, Continuation unused, byte kind) {
        this.scope = scope;
        this.target = target;
        this.kind = kind;
    }

    public TapScopeBlock(DoubleTapTarget target, PointerInputScope scope, Continuation unused, byte kind) {
        this.scope = scope;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        if (kind == 1) {
            return GestureDetectors.pressRelease(scope, (PressTarget) target, (Continuation) continuation);
        }
        return GestureDetectors.doubleTapOrLongPress(scope, (DoubleTapTarget) target, (Continuation) continuation);
    }
}
