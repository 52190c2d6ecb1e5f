package unnamed

import kotlin.jvm.internal.Ref.IntRef

// Passes values on to the delegate once the first `limit` values have been skipped.
class SkippingCollector(
    val counter: IntRef,
    val limit: Int,
    val delegate: ValueCollector
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        // A zero or negative limit forwards every value.
        if (counter.element >= limit) {
            delegate.emit(value)
        } else {
            counter.element++
        }
    }
}
