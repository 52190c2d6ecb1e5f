// Stands in for the gesture library's per-gesture blocks: kind 0 hands on each gesture's first event, kind 1 a right-click position.
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.isSecondaryPressed
import kotlin.coroutines.Continuation

class PerGestureBlock(@JvmField val kind: Byte, completion: Continuation<*>?, @JvmField val target: Any?) :
    suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) = p1.awaitPointerEventScope {
        val e = awaitPointerEvent()
        if (kind.toInt() == 0) {
            @Suppress("UNCHECKED_CAST")
            (target as (PointerEvent) -> Any?)(e)
        } else if (e.buttons.isSecondaryPressed) {
            @Suppress("UNCHECKED_CAST")
            (target as (Offset) -> Any?)(e.changes[0].position)
        }
        Unit
    }
}
