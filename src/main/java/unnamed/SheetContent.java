/*
 * Follows the restart-group pattern: folds argument change bits into dirty, skips the body when
 * nothing changed, and registers a ContentWrapper so the draw can be repeated with the same
 * arguments.
 */
package unnamed;

/**
 * Draws the sheet's content box, faded by the given alpha, only while the sheet is visible.
 */
public abstract class SheetContent {
    public static final void draw(SheetState state, ThemeProvider alpha, Composer composer, int changed) {
        composer.startRestartGroup(-1386240913);
        int dirty = changed;
        // Bits 1 and 2 describe state: if the caller left them clear, 4 is set when state changed
        // and 2 otherwise; alpha uses 32 and 16 the same way.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(state) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(alpha) ? 32 : 16;
        }
        // With both arguments unchanged and bit 0 clear, dirty & 0x13 is 0x12 and the body may be
        // skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 0x12)) {
            if (state.visible) {
                Modifier m = PlacementModifiers.onPlaced(ComposeUtils.testTag(EmptyModifier.INSTANCE, "sheetContent"),
                        new ProviderLambda(alpha, (byte) 0));
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(UiNode.FACTORY);
                } else {
                    composer.useNode();
                }
                NodeSetters.setModifier.set(composer.currentNode(), m);
                composer.endGroup(true);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentWrapper(state, alpha, changed);
        }
    }
}
