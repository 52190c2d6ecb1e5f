// Stands in for the pan-and-zoom view state: holds a compose TransformableState.
package unnamed

import androidx.compose.foundation.gestures.TransformableState

class PanZoomState(val transformableState: TransformableState)
