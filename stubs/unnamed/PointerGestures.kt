// Stands in for the gesture targets and the foundation gesture detectors the pointer-input handlers run.
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.channels.SendChannel

interface ScopeFlow : PointerInputScope

interface Pointer {
    fun onStart(position: Long)
    fun onDrag(delta: Long)
    fun onStop()
}

fun interface Content {
    fun onTap(position: Long)
}

interface Flow {
    fun onPress(position: Long)
    fun onRelease(released: Boolean)
}

fun interface Flow2 {
    fun onGesture(down: Long, completed: Boolean)
}

interface Flow3 {
    fun onDoubleTap(position: Long)
    fun onLongPress(position: Long)
}

fun interface ContextMenuHost {
    fun tryShowContextMenu(position: Long)
}

object ThreadLambda {
    @JvmStatic
    suspend fun track(scope: PointerInputScope, pointer: Pointer, listener: Pointer?) = scope.detectDragGestures(
        onDragStart = { pointer.onStart(it.packedValue); listener?.onStart(it.packedValue) },
        onDragEnd = { pointer.onStop(); listener?.onStop() },
        onDragCancel = { pointer.onStop(); listener?.onStop() },
        onDrag = { change, delta ->
            change.consume()
            pointer.onDrag(delta.packedValue)
            listener?.onDrag(delta.packedValue)
        },
    )

    @JvmStatic
    suspend fun AwaitPointerEventScope.forward(channel: SendChannel<Any?>) {
        while (true) channel.trySend(awaitPointerEvent())
    }

    @JvmStatic
    suspend fun dispatch(scope: PointerInputScope, target: Flow2) = scope.awaitPointerEventScope {
        val down = awaitFirstDown()
        val up = waitForUpOrCancellation()
        target.onGesture(down.position.packedValue, up != null)
    }

    @JvmStatic
    suspend fun pressRelease(scope: PointerInputScope, target: Flow) = scope.detectTapGestures(onPress = {
        target.onPress(it.packedValue)
        target.onRelease(tryAwaitRelease())
    })

    @JvmStatic
    suspend fun doubleTapOrLongPress(scope: PointerInputScope, target: Flow3) = scope.detectTapGestures(
        onDoubleTap = { target.onDoubleTap(it.packedValue) },
        onLongPress = { target.onLongPress(it.packedValue) },
    )
}
