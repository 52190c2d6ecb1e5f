/*
 * A pointer input handler whose gesture routine is chosen by `kind`, fixed at construction, with
 * `target` cast to the type that kind needs. `invoke` starts that routine in the given pointer
 * scope. It returns the suspended marker if the routine suspended, and Unit otherwise. The handler
 * holds no state besides the two fields, so one instance can serve repeated invocations.
 */
package unnamed;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.Channel;

public final class PointerInputLambda implements PointerInputEventHandler {
    public final byte kind;
    /**
     * The object the chosen routine acts on. Its runtime type must match `kind`, or the cast in
     * `invoke` throws `ClassCastException`.
     */
    public final Object target;

    public PointerInputLambda(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // Each case passes through the suspended marker so the caller resumes later. Any other
        // result is replaced with Unit.
        Object unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 reruns a per-gesture block for every gesture, passing the target as a
                    // `PointerHandler`.
                    Object result = ForEachGestureKt.forEachGesture(scope, new PerGestureBlock((byte) 0, null, (PointerHandler) target), continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            case 1:
                {
                    TapTarget tapTarget = (TapTarget) target;
                    // Kind 1 runs tap detection, reporting taps to a callback bound to the tap
                    // target.
                    Object result = TapDetector.detectTaps(scope, new TapCallback(tapTarget, (byte) 4), continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            case 2:
                {
                    PressTarget pressTarget = (PressTarget) target;
                    // Kind 2 runs its tap block in a child coroutine scope, which completes only
                    // after every coroutine launched inside it has finished.
                    Object result = CoroutineScopeKt.coroutineScope(new TapScopeBlock(scope, pressTarget, null, (byte) 1), continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            case 3:
                {
                    ForwardEventsBlock block = new ForwardEventsBlock((byte) 1, null, (Channel) target);
                    // Kind 3 casts the scope to `ScopeFlow` and runs one pointer event session
                    // that hands events to the target channel.
                    Object result = ((ScopeFlow) scope).awaitPointerEventScope(block, continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            case 4:
                {
                    // Kind 4 reads the pointer state's value once, when `invoke` runs. A later
                    // change to that state does not reach this `track` call.
                    Object result = GestureDetectors.track(scope, (DragTarget) ((DragTargetState) target).pointerState.getValue(), null, continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            case 5:
                {
                    ObservedDragTarget observed = (ObservedDragTarget) target;
                    // Kind 5 tracks with both the observed target's pointer and its listener. Kind
                    // 4 passes null as the listener.
                    Object result = GestureDetectors.track(scope, observed.pointer, observed.listener, continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            case 6:
                {
                    Object result = ForEachGestureKt.forEachGesture(scope, new GestureEndBlock((GestureTarget) target, null), continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            case 7:
                {
                    // Kind 7 wraps the host's `tryShowContextMenu` as a function reference and
                    // runs it for each gesture.
                    ContextMenuLambda contextMenuLambda = new ContextMenuLambda(1, (ContextMenuHost) target, ContextMenuHost.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0,
                            (byte) 5);
                    Object result = ForEachGestureKt.forEachGesture(scope, new PerGestureBlock((byte) 1, null, contextMenuLambda), continuation);
                    return result == coroutineSingletons ? result : unit;
                }
            default:
                {
                    // Any kind above 7 lands here and treats the target as a `DoubleTapTarget`
                    // inside a child coroutine scope.
                    Object result = CoroutineScopeKt.coroutineScope(new TapScopeBlock((DoubleTapTarget) target, scope, null, (byte) 5), continuation);
                    return result == coroutineSingletons ? result : unit;
                }
        }
    }
}
