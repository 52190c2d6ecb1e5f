// Stands in for the runtime's data-class hash step.
package unnamed;

public final class HashUtils {
    public static int combine(int h, int m, boolean b) {
        return (h + Boolean.hashCode(b)) * m;
    }
}
