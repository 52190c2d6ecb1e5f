// Stands in for the UI toolkit's providable composition local.
package unnamed;

import java.util.Collections;

public class ProvidableLocal extends LocalKey {
    public ProvidableLocal(ValueFactory defaultFactory, byte kind) {
        super(defaultFactory);
    }

    public CompositionLocalMap provides(Object v) {
        return new CompositionLocalMap(Collections.singletonMap(this, v));
    }
}
