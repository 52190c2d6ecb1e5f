// Stands in for the UI toolkit's insets holder cache, one holder per composition.
package unnamed;

import java.util.WeakHashMap;

public final class InsetsRegistry {
    public static final WeakHashMap CACHE = new WeakHashMap();
}
