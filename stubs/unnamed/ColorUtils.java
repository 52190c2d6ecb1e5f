// Stands in for the UI toolkit's colour helpers.
package unnamed;

public final class ColorUtils {
    public static final long NONE = 16L;

    public static long withAlpha(float alpha, long color) {
        return (color & 0xFFFFFFL) | ((long) (Math.round(alpha * 255) & 0xFF) << 24);
    }
}
