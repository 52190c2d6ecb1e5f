// Stands in for Compose's LocalInputModeManager.
package unnamed;

public final class InputModeLocals {
    public static final ProvidableLocal inputModeManager = new ProvidableLocal(InputModeManager::new, (byte) 0);
}
