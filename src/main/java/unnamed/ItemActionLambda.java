/*
 * Wires the item button to the screen's scope: invoke hands launch a block that calls showItems
 * with actionSink, then returns without running that block itself.
 */
package unnamed;

import kotlin.Unit;

/**
 * The header's item button action: opens the item list in the screen's work scope.
 */
public final class ItemActionLambda implements Lambda0 {
    public final ItemController controller;
    public final WorkScope workScope;
    public final InsetsBase insets;
    public final LaunchContext launchContext;
    public final ActionSink actionSink;
    public final byte kind;

    public ItemActionLambda(ItemController controller, WorkScope workScope, InsetsBase insets, LaunchContext launchContext,
            ActionSink actionSink, byte kind) {
        this.controller = controller;
        this.workScope = workScope;
        this.insets = insets;
        this.launchContext = launchContext;
        this.actionSink = actionSink;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // showItems runs whenever the scope executes this block, with launchContext passed through
        // unchanged.
        workScope.launch(launchContext, () -> controller.showItems(actionSink));
        return Unit.INSTANCE;
    }
}
