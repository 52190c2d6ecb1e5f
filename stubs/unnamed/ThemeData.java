// Stands in for the UI toolkit's theme, as read for its colours.
package unnamed;

public class ThemeData {
    public final Palette palette;

    public ThemeData(Palette palette) {
        this.palette = palette;
    }
}
