/*
 * Turns taps on link text into key callbacks: as a pointer handler it passes itself to
 * TapDetector.detectTaps as the tap callback, and each tap is mapped through the stored layout to
 * a character offset.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Press handling for link text: a tap on a link hands its key to the latest provider.
 */
public final class PressBlock implements PointerInputEventHandler, Function1 {
    public final ContentsSpec spec;
    public final TextLayoutResult[] layout;
    public final State listener;

    public PressBlock(ContentsSpec spec, TextLayoutResult[] layout, State listener) {
        this.spec = spec;
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        return TapDetector.detectTaps(scope, this, continuation);
    }

    @Override
    public final Object invoke(Object position) {
        TextLayoutResult l = layout[0];
        // Taps that arrive before the first layout is stored are ignored.
        if (l == null) {
            return Unit.INSTANCE;
        }
        long packed = ((androidx.compose.ui.geometry.Offset) position).getPackedValue();
        // The high 32 bits of the packed offset hold x, and only x reaches offsetAt.
        int i = l.offsetAt(Float.intBitsToFloat((int) (packed >>> 32)));
        for (AnnotationItem item : spec.annotations) {
            // Ranges are half-open, so offset 5 hits 5 to 9 but not 2 to 5; the first hit stops
            // the scan.
            if (item.start <= i && i < item.end) {
                ((Function1) listener.getValue()).invoke(item.key);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
