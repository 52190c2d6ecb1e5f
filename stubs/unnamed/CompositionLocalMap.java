// Stands in for the UI toolkit's map of provided composition-local values.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CompositionLocalMap {
    public final Map<Object, Object> values;

    public CompositionLocalMap(Map m) {
        values = new HashMap<Object, Object>(m);
    }

    public CompositionLocalMap plus(CompositionLocalMap more) {
        CompositionLocalMap r = new CompositionLocalMap(values);
        r.values.putAll(more.values);
        return r;
    }
}
