/*
 * Holds the eight arguments and the one changed-flag word of a SheetLayoutDefault call; invoke
 * casts its first argument to the Composer, ignores the second, and replays the call with bit 0 of
 * changed forced on.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that reruns SheetLayouts.SheetLayoutDefault with the resolved defaults.
 */
public final class SheetLayoutDefaultBlock extends Lambda implements Function2 {
    public final ComposableContent navIcon;
    public final Modifier modifier;
    public final ComposableContent actionsContent;
    public final Icon actionIcon;
    /**
     * A primitive float copied at creation, so the rerun uses the height given to the first call.
     */
    public final float expandedSheetHeight;
    public final TextStyle textStyle;
    public final SheetColors colors;
    public final DragState sheetState;
    public final int changed;

    public SheetLayoutDefaultBlock(ComposableContent navIcon, Modifier modifier, ComposableContent actionsContent,
            Icon actionIcon, float expandedSheetHeight, TextStyle textStyle, SheetColors colors, DragState sheetState,
            int changed) {
        // Passes arity 2 to the Kotlin Lambda base class.
        super(2);
        this.navIcon = navIcon;
        this.modifier = modifier;
        this.actionsContent = actionsContent;
        this.actionIcon = actionIcon;
        this.expandedSheetHeight = expandedSheetHeight;
        this.textStyle = textStyle;
        this.colors = colors;
        this.sheetState = sheetState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // navIcon goes before modifier here, the reverse of the order in SheetLayoutBlock's call.
        SheetLayouts.SheetLayoutDefault(navIcon, modifier, actionsContent, actionIcon, expandedSheetHeight, textStyle,
                colors, sheetState, (Composer) p1, ComposerUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
