/*
 * Keeps a current value and a target value in two mutable states, both seeded with the initial
 * value. setCurrent writes only the current value's state, so getTarget keeps returning the seed
 * unless targetState is set directly.
 */
package unnamed;

public final class AnimatedValueHolder extends TransitionStateBase {
    public final MutableState valueState;

    public final MutableState targetState;

    public AnimatedValueHolder(Object initialValue) {
        super((byte) 2);
        this.valueState = StateKt.mutableStateOf(initialValue);
        this.targetState = StateKt.mutableStateOf(initialValue);
    }

    @Override
    public final Object getCurrent() {
        return this.valueState.getValue();
    }

    @Override
    public final Object getTarget() {
        return targetState.getValue();
    }

    @Override
    public final void setCurrent(Object value) {
        this.valueState.setValue(value);
    }
}
