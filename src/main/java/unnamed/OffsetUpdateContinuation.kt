/*
 * Applies a fixed pan of (offsetX, offsetY) to the view's transformable state when run is called.
 */
package unnamed

import androidx.compose.foundation.gestures.panBy
import androidx.compose.ui.geometry.Offset

class OffsetUpdateContinuation(
    private val view: PanZoomState,
    private val offsetX: Float,
    private val offsetY: Float
) {
    suspend fun run() {
        view.transformableState.panBy(Offset(offsetX, offsetY))
    }
}
