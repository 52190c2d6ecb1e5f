// Stands in for the UI toolkit's focus-manager composition local.
package unnamed;

public final class CompositionLocals {
    public static final ProvidableLocal localFocusManager = new ProvidableLocal(FocusManager::new, (byte) 0);
}
