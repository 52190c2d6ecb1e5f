// Stands in for the UI toolkit's saved scroll state map.
package unnamed;

import java.util.Map;

public final class ScrollState {
    public final Map values;

    public ScrollState(Map values) {
        this.values = values;
    }
}
