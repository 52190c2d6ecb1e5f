// Stands in for the runtime's array helpers.
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ArrayUtils {
    public static List asList(Object[] a) {
        return Arrays.asList(a);
    }

    public static int indexOf(Object[] a, Object x) {
        for (int i = 0; i < a.length; i++) {
            if (Objects.equals(a[i], x)) {
                return i;
            }
        }
        return -1;
    }
}
