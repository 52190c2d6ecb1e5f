// Stands in for the UI toolkit's providable composition local.
package unnamed;

import java.util.Collections;

public class ProvidableLocal extends LocalKey {
    public ProvidableLocal(ValueFactory defaultFactory, byte kind) {
        super(defaultFactory);
    }

    public LocalsMap provides(Object v) {
        return new LocalsMap(Collections.singletonMap(this, v));
    }
}
