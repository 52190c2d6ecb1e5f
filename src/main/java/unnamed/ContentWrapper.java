/*
 * Two-argument function object that redraws sheet content. invoke takes the composer from its
 * first argument and ignores the second. It sets bit 0 of the captured changed flags, runs them
 * through ComposerUtils.updateChangedFlags, and calls SheetContent.draw with the captured sheet
 * state and color scheme.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentWrapper extends Lambda implements Function2 {
    public final SheetState sheetState;
    public final ThemeProvider colorScheme;
    public final int changed;

    public ContentWrapper(SheetState sheetState, ThemeProvider colorScheme, int changed) {
        super(2);
        this.sheetState = sheetState;
        this.colorScheme = colorScheme;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer it = (Composer) p1;
        SheetState sheetState = this.sheetState;
        int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
        SheetContent.draw(sheetState, this.colorScheme, it, changedFlags);
        return Unit.INSTANCE;
    }
}
