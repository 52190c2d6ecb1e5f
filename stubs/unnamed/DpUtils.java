// Stands in for the UI toolkit's Dp equality, under which NaN equals NaN.
package unnamed;

public final class DpUtils {
    public static boolean equal(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
