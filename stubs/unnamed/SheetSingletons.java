// Stands in for Material's top app bar singletons: the empty actions and the theme's text styles.
package unnamed;

import kotlin.Unit;

public final class SheetSingletons {
    public static final ComposableContent defaultIcon = (c, ch) -> Unit.INSTANCE;

    public static Shape shapeFor(int token, Composer c) {
        return Shape.DEFAULT;
    }
}
