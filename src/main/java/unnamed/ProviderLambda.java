package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 is a layer block that returns the provided alpha.
 */
public final class ProviderLambda implements Function1 {
    public final ThemeProvider alpha;
    public final byte kind;

    public ProviderLambda(ThemeProvider alpha, byte kind) {
        this.alpha = alpha;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object ignored) {
        return Float.valueOf(((Number) alpha.createDefault()).floatValue());
    }
}
