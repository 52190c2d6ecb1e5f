/*
 * Captures every argument of one SheetLayouts.SheetLayoutInner call so that the same call can run
 * again later with a fresh Composer. The constructor only stores the values. invoke casts its
 * first argument to Composer, reruns the call with the stored values and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that reruns SheetLayouts.SheetLayoutInner.
 */
public final class SheetLayoutInnerBlock extends Lambda implements Function2 {
    public final Modifier modifier;
    public final DensityScope density;
    public final long dragBarColor;
    public final long actionsColor;
    public final long contentColor;
    public final long navIconColor;
    public final ComposableContent navIcon;
    public final Shape shape;
    public final Shape dragHandleShape;
    public final ThemeProvider localContentColor;
    public final ComposableContent endContent;
    public final ComposableContent actionsContent;
    public final float expandedSheetHeight;
    public final DragState sheetState;
    /**
     * changed and changed1 are the two flag words of the captured call, and each goes through
     * ComposerUtils.updateChangedFlags before it is reused.
     */
    public final int changed;
    public final int changed1;

    public SheetLayoutInnerBlock(Modifier modifier, DensityScope density, long dragBarColor, long actionsColor,
            long contentColor, long navIconColor, ComposableContent navIcon, Shape shape, Shape dragHandleShape,
            ThemeProvider localContentColor, ComposableContent endContent, ComposableContent actionsContent,
            float expandedSheetHeight, DragState sheetState, int changed, int changed1) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2);
        this.modifier = modifier;
        this.density = density;
        this.dragBarColor = dragBarColor;
        this.actionsColor = actionsColor;
        this.contentColor = contentColor;
        this.navIconColor = navIconColor;
        this.navIcon = navIcon;
        this.shape = shape;
        this.dragHandleShape = dragHandleShape;
        this.localContentColor = localContentColor;
        this.endContent = endContent;
        this.actionsContent = actionsContent;
        this.expandedSheetHeight = expandedSheetHeight;
        this.sheetState = sheetState;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is not passed on. The first flag word gets its lowest bit set before
        // conversion, while the second word is converted exactly as stored.
        SheetLayouts.SheetLayoutInner(modifier, density, dragBarColor, actionsColor, contentColor, navIconColor,
                navIcon, shape, dragHandleShape, localContentColor, endContent, actionsContent, expandedSheetHeight,
                sheetState, (Composer) p1, ComposerUtils.updateChangedFlags(changed | 1),
                ComposerUtils.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}
