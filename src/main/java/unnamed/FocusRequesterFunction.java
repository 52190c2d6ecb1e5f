package unnamed;

import kotlin.Unit;

/**
 * Semantics block set after a test tag (tags as resource ids); the stand-in tree has nothing to set.
 */
public class FocusRequesterFunction implements ProgressListener {
    public final byte kind;

    public FocusRequesterFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        return Unit.INSTANCE;
    }
}
