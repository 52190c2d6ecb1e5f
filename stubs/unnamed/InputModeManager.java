// Stands in for Compose's input-mode manager: 1 touch, 2 keyboard.
package unnamed;

public final class InputModeManager {
    public final SnapshotState state = StateKt.mutableStateOf(new RoleValue(1));
}
