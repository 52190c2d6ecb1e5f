/*
 * Runs Robolectric in native graphics mode so that Path and PathMeasure do real geometry. The test
 * checks that asking the wrapper for the first 50 units of a 100-unit line returns true and fills
 * the holder's path.
 */
package unnamed

import android.graphics.Path
import android.graphics.PathMeasure
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PathMeasureWrapperTest {
    @Test fun getSegmentCopiesARealSegment() {
        val line = Path().apply { moveTo(0f, 0f); lineTo(100f, 0f) }
        val wrapper = PathMeasureWrapper(PathMeasure(line, false))
        val holder = PathHolder(Path())
        assertTrue(wrapper.getSegment(0f, 50f, holder))
        assertFalse(holder.path.isEmpty)
    }
}
