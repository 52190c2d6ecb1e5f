// Stands in for the UI toolkit's list item source.
package unnamed;

import java.util.List;

public final class CompositionSource {
    public final List items;

    private CompositionSource(List items) {
        this.items = items;
    }

    public static CompositionSource of(List items) {
        return new CompositionSource(items);
    }
}
