// Stands in for the UI toolkit's Android composition locals.
package unnamed;

public final class AndroidLocals {
    public static final ProvidableLocal context = new ProvidableLocal(() -> {
        throw new IllegalStateException("CompositionLocal LocalContext not present");
    }, (byte) 0);
}
