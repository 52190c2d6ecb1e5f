package unnamed

import kotlinx.coroutines.delay

suspend fun assignLeft(step: EventEmitter, value: StepValue, target: StepTarget) {
    delay(Timing.stepDelayMillis)
    // Emitted after the delay and before the target field changes.
    step.emit(value)
    target.left = value
}

suspend fun assignRight(step: EventEmitter, value: StepValue, target: StepTarget) {
    delay(Timing.stepDelayMillis)
    step.emit(value)
    target.right = value
}
