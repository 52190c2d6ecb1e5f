// Stands in for the gesture library's per-gesture loop; hands on to the real one.
package unnamed;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DelayKt {
    public static Object forEachGesture(PointerInputScope scope, Function2 block, Continuation cont) {
        return ForEachGestureKt.forEachGesture(scope, block, cont);
    }
}
