package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Semantics block set after a test tag (tags as resource ids); the stand-in tree has nothing to set.
 */
public class FocusRequesterFunction implements Function1 {
    public final byte kind;

    public FocusRequesterFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}
