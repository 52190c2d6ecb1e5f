// Stands in for the UI toolkit's no-op pointer input handler.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

public final class PointerHandlers {
    public static final PointerInputEventHandler defaultHandler = (scope, cont) -> Unit.INSTANCE;
}
