package unnamed;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.Channel;

/**
 * A single handler whose behaviour depends on kind. target is cast to a different type for each
 * kind, so a mismatched pair fails with ClassCastException.
 */
public final class PointerInputLambda implements PointerInputEventHandler {
    public final byte kind;
    public final Object target;

    public PointerInputLambda(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope Function1, Continuation continuation) {
        byte b = this.kind;
        Object unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object obj = this.target;
        switch (b) {
            case 0:
                {
                    Object m = ForEachGestureKt.forEachGesture(Function1, new SuspendLambda((byte) 0, null, (PointerHandler) obj), continuation);
                    // If the callee returns COROUTINE_SUSPENDED, that marker is passed through so
                    // the caller suspends. Any other result completes with Unit.
                    return m == coroutineSingletons ? m : unit;
                }
            case 1:
                {
                    Content content = (Content) obj;
                    Object e = BuildersKt2.detectTaps(Function1, new ContentLambda(content, (byte) 4), continuation);
                    return e == coroutineSingletons ? e : unit;
                }
            case 2:
                {
                    Flow flow = (Flow) obj;
                    Object s2 = CoroutineScopeKt.coroutineScope(new FlowLambda(Function1, flow, null, (byte) 1), continuation);
                    return s2 == coroutineSingletons ? s2 : unit;
                }
            case 3:
                {
                    ContinuationHolder holder = new ContinuationHolder((byte) 1, null, (Channel) obj);
                    // Kind 3 additionally requires the scope to be a ScopeFlow.
                    Object a1 = ((ScopeFlow) Function1).awaitPointerEventScope(holder, continuation);
                    return a1 == coroutineSingletons ? a1 : unit;
                }
            case 4:
                {
                    Object f = ThreadLambda.track(Function1, (Pointer) ((Holder) obj).pointerState.getValue(), null, continuation);
                    return f == coroutineSingletons ? f : unit;
                }
            case 5:
                {
                    Holder2 holder2 = (Holder2) obj;
                    Object f2 = ThreadLambda.track(Function1, holder2.pointer, holder2.listener, continuation);
                    return f2 == coroutineSingletons ? f2 : unit;
                }
            case 6:
                {
                    Object m2 = ForEachGestureKt.forEachGesture(Function1, new DispatchLambda((Flow2) obj, null), continuation);
                    return m2 == coroutineSingletons ? m2 : unit;
                }
            case 7:
                {
                    ContextMenuLambda contextMenuLambda = new ContextMenuLambda(1, (ContextMenuHost) obj, ContextMenuHost.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0,
                            (byte) 5);
                    Object m3 = ForEachGestureKt.forEachGesture(Function1, new SuspendLambda((byte) 1, null, contextMenuLambda), continuation);
                    return m3 == coroutineSingletons ? m3 : unit;
                }
            // Covers kind 8 and every other value not listed above.
            default:
                {
                    Object s = CoroutineScopeKt.coroutineScope(new FlowLambda((Flow3) obj, Function1, null, (byte) 5), continuation);
                    return s == coroutineSingletons ? s : unit;
                }
        }
    }
}
