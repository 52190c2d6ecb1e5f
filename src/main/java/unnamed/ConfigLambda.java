package unnamed;

/**
 * The settings button's semantics block.
 */
public final class ConfigLambda extends FocusRequesterFunction {
    public ConfigLambda(byte kind) {
        super(kind);
    }
}
