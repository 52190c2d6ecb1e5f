// Stands in for the UI toolkit's growable node vector.
package unnamed;

import java.util.Arrays;

public class NodeVector {
    public Object[] items;
    public int size;

    public NodeVector(int size, Object[] items) {
        this.size = size;
        this.items = items;
    }

    public void add(Object o) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2 + 1);
        }
        items[size++] = o;
    }
}
