package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 3 is the bar's action row, which runs the actions unless the call can be skipped.
 */
public final class IconLambda implements Function2 {
    public final Icon actions;
    public final byte kind;

    public IconLambda(Icon actions, byte kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object c, Object ch) {
        Composer composer = (Composer) c;
        int f = ((Number) ch).intValue();
        if (composer.shouldExecute(f & 1, (f & 3) != 2)) {
            actions.invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
