// Stands in for the runtime's collection helpers.
package unnamed;

import java.util.List;

public final class CollectionUtils {
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
