/*
 * Click handler that clears focus, then runs the wrapped onConfirm action and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/**
 * The cancel button's action: clears focus, then runs onConfirm.
 */
public final class ClearFocusAction implements ValueFactory {
    public final FocusManager focusManager;
    public final ValueFactory onConfirm;
    public final byte kind;

    public ClearFocusAction(FocusManager focusManager, ValueFactory onConfirm, byte kind) {
        this.focusManager = focusManager;
        this.onConfirm = onConfirm;
        this.kind = kind;
    }

    @Override
    public final Object createDefault() {
        // Because focus is cleared first, onConfirm runs after the focused field has lost focus.
        focusManager.clearFocus(false);
        onConfirm.createDefault();
        return Unit.INSTANCE;
    }
}
