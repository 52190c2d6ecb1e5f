// Stands in for the transition engine: perform records what it is handed.
package unnamed

class TransitionOwner(var state: Any?)

fun interface FloatSource {
    fun current(): Float
}

class TransitionInput

class TransitionSnapshot

class TransitionHelper {
    var last: List<Any?>? = null
}

object StateTransitions {
    fun perform(owner: TransitionOwner, current: Float, input: TransitionInput, snapshot: TransitionSnapshot, argument: Any?, helper: TransitionHelper) {
        helper.last = listOf(owner, current, input, snapshot, argument)
    }
}
