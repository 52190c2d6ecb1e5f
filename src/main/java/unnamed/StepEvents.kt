/*
 * Event marker type, a step value, a left/right holder and a step delay.
 */
package unnamed

interface Event

class StepValue : Event

class StepTarget {
    var left: StepValue? = null
    var right: StepValue? = null
}

object Timing {
    const val stepDelayMillis = 100L
}
