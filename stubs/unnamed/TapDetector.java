// Stands in for the gesture library's tap detector; hands on to the real one.
package unnamed;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TapDetector {
    public static Object detectTaps(PointerInputScope scope, Function1 onTap, Continuation cont) {
        Function3 onPress = (s, offset, k) -> Unit.INSTANCE;
        return TapGestureDetectorKt.detectTapGestures(scope, null, null, onPress, onTap, cont);
    }
}
