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

interface DragTarget {
    fun onStart(position: Long)
    fun onDrag(delta: Long)
    fun onStop()
}

fun interface TapTarget {
    fun onTap(position: Long)
}

interface PressTarget {
    fun onPress(position: Long)
    fun onRelease(released: Boolean)
}

fun interface GestureTarget {
    fun onGesture(down: Long, completed: Boolean)
}

interface DoubleTapTarget {
    fun onDoubleTap(position: Long)
    fun onLongPress(position: Long)
}

fun interface ContextMenuHost {
    fun tryShowContextMenu(position: Long)
}

object GestureDetectors {
    @JvmStatic
    suspend fun track(scope: PointerInputScope, pointer: DragTarget, listener: DragTarget?) = scope.detectDragGestures(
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
    suspend fun dispatch(scope: PointerInputScope, target: GestureTarget) = scope.awaitPointerEventScope {
        val down = awaitFirstDown()
        val up = waitForUpOrCancellation()
        target.onGesture(down.position.packedValue, up != null)
    }

    @JvmStatic
    suspend fun pressRelease(scope: PointerInputScope, target: PressTarget) = scope.detectTapGestures(onPress = {
        target.onPress(it.packedValue)
        target.onRelease(tryAwaitRelease())
    })

    @JvmStatic
    suspend fun doubleTapOrLongPress(scope: PointerInputScope, target: DoubleTapTarget) = scope.detectTapGestures(
        onDoubleTap = { target.onDoubleTap(it.packedValue) },
        onLongPress = { target.onLongPress(it.packedValue) },
    )
}
