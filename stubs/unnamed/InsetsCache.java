// Stands in for the UI toolkit's insets holder cache under its second name.
package unnamed;

import java.util.WeakHashMap;

public final class InsetsCache {
    public static final WeakHashMap views = InsetsRegistry.CACHE;
}
