// Stands in for the UI toolkit's persistent composition-local map.
package unnamed;

import java.util.Map;

public class LocalsMap extends CompositionLocalMap {
    public LocalsMap(Map m) {
        super(m);
    }
}
