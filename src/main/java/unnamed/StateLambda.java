package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind 10 draws the bar background: the state's colour, or null when it is unspecified.
 */
public final class StateLambda implements Function1 {
    public final State color;
    public final byte kind;

    public StateLambda(State color, byte kind) {
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object ignored) {
        SheetValue value = (SheetValue) color.getValue();
        return value.value == ColorUtils.NONE ? null : value;
    }
}
