// Stands in for Compose's InputModeManager.
package unnamed;

public interface RoleSource {
}
