// Stands in for the UI toolkit's pointer input modifier.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerModifiers {
    public static UiModifier pointerInput(Modifier m, Object key, PointerInputEventHandler handler) {
        return m.then(new ModifierElement("pointerInput", handler, key));
    }
}
