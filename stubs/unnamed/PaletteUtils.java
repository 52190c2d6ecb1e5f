// Stands in for the UI toolkit's colour token lookup.
package unnamed;

public final class PaletteUtils {
    public static long colorFor(Palette palette, int token) {
        return palette.colors[token];
    }
}
