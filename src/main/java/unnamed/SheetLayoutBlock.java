/*
 * Holds the ten layout arguments and the two changed-flag words of one SheetLayout call; invoke
 * casts its first argument to the Composer, ignores the second, and replays the call with the
 * stored values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that reruns SheetLayouts.SheetLayout.
 */
public final class SheetLayoutBlock extends Lambda implements Function2 {
    public final Modifier modifier;
    public final ComposableContent navIcon;
    public final Shape shape;
    public final Shape dragHandleShape;
    public final ComposableContent actionContent;
    public final Icon actionIcon;
    /**
     * A primitive float copied at creation, so later changes at the call site never reach the
     * rerun.
     */
    public final float expandedSheetHeight;
    public final DragState dragState;
    public final TextStyle textStyle;
    public final SheetColors colors;
    public final int changed;
    /**
     * Both flag words go back in the order they were captured.
     */
    public final int changed1;

    public SheetLayoutBlock(Modifier modifier, ComposableContent navIcon, Shape shape, Shape dragHandleShape,
            ComposableContent actionContent, Icon actionIcon, float expandedSheetHeight, DragState dragState,
            TextStyle textStyle, SheetColors colors, int changed, int changed1) {
        // Passes arity 2 to the Kotlin Lambda base class.
        super(2);
        this.modifier = modifier;
        this.navIcon = navIcon;
        this.shape = shape;
        this.dragHandleShape = dragHandleShape;
        this.actionContent = actionContent;
        this.actionIcon = actionIcon;
        this.expandedSheetHeight = expandedSheetHeight;
        this.dragState = dragState;
        this.textStyle = textStyle;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only changed gets bit 0 forced on; changed1 goes through updateChangedFlags as it was
        // captured.
        SheetLayouts.SheetLayout(modifier, navIcon, shape, dragHandleShape, actionContent, actionIcon,
                expandedSheetHeight, dragState, textStyle, colors, (Composer) p1,
                ComposerUtils.updateChangedFlags(changed | 1), ComposerUtils.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}
