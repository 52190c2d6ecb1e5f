// Stands in for the shared-flow event channel: a thin holder over kotlinx MutableSharedFlow.
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class EventChannel(@JvmField val flow: MutableSharedFlow<Event>) {
    suspend fun emit(event: Event) = flow.emit(event)

    fun tryEmit(event: Event) = flow.tryEmit(event)
}

fun createChannel(extraBufferCapacity: Int, overflow: BufferOverflow) =
    EventChannel(MutableSharedFlow(0, extraBufferCapacity, overflow))

class CompletionContinuation(c: Continuation<Unit>) : Continuation<Unit> by c

suspend fun EventEmitter.emit(event: Event): Unit =
    suspendCoroutineUninterceptedOrReturn { emit(event, CompletionContinuation(it)) }
