package unnamed

suspend fun applyWith(owner: TransitionOwner, helper: TransitionHelper, input: TransitionInput, snapshot: TransitionSnapshot, argument: Any?) {
    // Throws ClassCastException when owner.state is not a FloatSource.
    val current = (owner.state as FloatSource).current()
    StateTransitions.perform(owner, current, input, snapshot, argument, helper)
}
