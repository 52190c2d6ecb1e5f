// Stands in for the runtime's comparison helpers and the UI toolkit's test tag.
package unnamed;

public final class MiscUtils {
    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compareNullable(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static UiModifier withTag(Modifier m, String tag) {
        return StringUtils.testTag(m, tag);
    }
}
