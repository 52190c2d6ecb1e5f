package unnamed;

import kotlin.Unit;

/**
 * The settings button's content; the icon value is shown as text.
 */
public final class IconContentLambda implements Lambda2 {
    public final MutableValue icon;
    public final byte kind;

    public IconContentLambda(MutableValue icon, byte kind) {
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        new TextLambda(String.valueOf(icon.value), (byte) 2).invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
