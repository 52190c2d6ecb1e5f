// Stands in for the UI toolkit's colour scheme factory.
package unnamed;

import java.util.Arrays;

public final class ColorSchemes {
    /** Takes 44 colours then two default masks, which are ignored. */
    public static Palette create(long... values) {
        return new Palette(Arrays.copyOf(values, 44));
    }
}
