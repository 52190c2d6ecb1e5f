// Stands in for the runtime's list helpers.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static List listOf(Object x) {
        return Collections.singletonList(x);
    }
}
