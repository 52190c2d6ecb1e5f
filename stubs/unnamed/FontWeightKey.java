// Stands in for Compose's LocalInputModeManager.
package unnamed;

public final class FontWeightKey {
    public static final ProvidableLocal role = new ProvidableLocal(RoleHolder::new, (byte) 0);
}
