/*
 * Acts as either an accessibility listener or a text layout callback, depending on which
 * constructor built it. As a listener it writes to touchState whether touch exploration is on or
 * any accessibility service is enabled, recomputed on either kind of state change. As a layout
 * callback it stores the newest result in slot 0 of the shared layout array and reports size
 * changes to onClickListener.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 5 keeps the touch-exploration state in step with the AccessibilityManager (invoke registers,
 * the returned Function0 unregisters); kind 0 is the text's on-layout block.
 */
public final class ManagerBlock implements Function1, Function0, AccessibilityManager.AccessibilityStateChangeListener,
        AccessibilityManager.TouchExplorationStateChangeListener {
    /**
     * Only 5 takes the registration path; any other value takes the layout path in invoke(Object).
     */
    public final byte kind;
    public final AccessibilityManager manager;
    public final State touchState;
    public final TextLayoutResult[] layout;
    public final boolean defaultTextStyle;
    public final ContentsSpec spec;
    public final Function1 onClickListener;
    public final SnapshotState offsetState;

    public ManagerBlock(AccessibilityManager manager, State touchState, byte kind) {
        this.kind = kind;
        this.manager = manager;
        this.touchState = touchState;
        this.layout = null;
        this.defaultTextStyle = false;
        this.spec = null;
        this.onClickListener = null;
        this.offsetState = null;
    }

    public ManagerBlock(TextLayoutResult[] layout, boolean defaultTextStyle, ContentsSpec spec,
            Function1 onClickListener, SnapshotState offsetState) {
        this.kind = 0;
        this.manager = null;
        this.touchState = null;
        this.layout = layout;
        this.defaultTextStyle = defaultTextStyle;
        this.spec = spec;
        this.onClickListener = onClickListener;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 5) {
            // Without a manager nothing is registered, yet this is still returned.
            if (manager != null) {
                manager.addAccessibilityStateChangeListener(this);
                manager.addTouchExplorationStateChangeListener(this);
            }
            return this;
        }
        TextLayoutResult result = (TextLayoutResult) arg;
        // Stored before the size check, so readers of layout[0] see the newest layout even when
        // nothing is reported.
        layout[0] = result;
        // Only the first layout of a spec and later size changes are reported.
        Offset size = new Offset(result.width, result.height);
        // A second 200 by 40 layout leaves the state alone and calls nothing; a later 240 by 40
        // layout stores the new size and invokes the callback.
        if (!size.equals(offsetState.getValue())) {
            offsetState.setValue(size);
            onClickListener.invoke(result);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        if (manager != null) {
            manager.removeAccessibilityStateChangeListener(this);
            manager.removeTouchExplorationStateChangeListener(this);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        update();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        update();
    }

    /**
     * Re-reads both settings from the manager instead of using the callback's flag, so each event
     * writes the combined value; touchState must be a SnapshotState at runtime or the cast throws.
     */
    private void update() {
        ((SnapshotState) touchState).setValue(manager.isTouchExplorationEnabled()
                || !manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isEmpty());
    }
}
