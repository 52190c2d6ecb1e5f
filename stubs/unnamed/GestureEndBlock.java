// Stands in for the per-gesture block: the down position and whether the gesture ended in an up.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class GestureEndBlock implements Function2 {
    public final GestureTarget target;

    public GestureEndBlock(GestureTarget target, Continuation unused) {
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return GestureDetectors.dispatch((PointerInputScope) scope, target, (Continuation) continuation);
    }
}
