// Stands in for the UI toolkit's map of provided composition-local values.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CompositionLocalMap {
    public final Map<Object, Object> values;

    public CompositionLocalMap(Map m) {
        values = new HashMap<Object, Object>(m);
    }

    public LocalsMap plus(CompositionLocalMap more) {
        LocalsMap r = new LocalsMap(values);
        r.values.putAll(more.values);
        return r;
    }
}
