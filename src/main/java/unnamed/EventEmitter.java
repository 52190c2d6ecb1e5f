/*
 * Publishes events through a channel created with size 1 and the drop-oldest overflow policy. emit
 * returns the suspension marker when the underlying emit suspends and Unit otherwise; tryEmit
 * discards the send result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;

public final class EventEmitter {
    public final EventChannel sharedFlow = EventChannelKt.createChannel(1, BufferOverflow.DROP_OLDEST);

    public final Object emit(Event event, CompletionContinuation continuation) {
        Object result = sharedFlow.emit(event, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void tryEmit(Event event) {
        sharedFlow.tryEmit(event);
    }
}
