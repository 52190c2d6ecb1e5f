// Stands in for the UI toolkit's semantics configuration.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SemanticsConfig {
    public final PropertyMap props = new PropertyMap();
    public boolean mergeDescendants, clearChildren;

    public SemanticsConfig copy() {
        SemanticsConfig c = new SemanticsConfig();
        c.props.putAll(props);
        c.mergeDescendants = mergeDescendants;
        c.clearChildren = clearChildren;
        return c;
    }

    /**
     * Any key's two lists are joined, and other keys already present are kept; Compose merges each
     * key by its own merge policy.
     */
    public void mergeFrom(SemanticsConfig o) {
        for (Map.Entry<Object, Object> e : o.props.entrySet()) {
            Object mine = props.get(e.getKey());
            if (!props.containsKey(e.getKey())) {
                props.put(e.getKey(), e.getValue());
            } else if (mine instanceof List && e.getValue() instanceof List) {
                List merged = new ArrayList((List) mine);
                merged.addAll((List) e.getValue());
                props.put(e.getKey(), merged);
            }
        }
    }
}
