// Stands in for the UI toolkit's colour scheme; colours are packed 0xAARRGGBB longs.
package unnamed;

public class Palette {
    public final long[] colors;
    public final long contentColor;
    public final long accentColor;
    public IconColors iconColors;

    public Palette(long[] colors) {
        this.colors = colors;
        this.contentColor = colors[0];
        this.accentColor = colors[1];
    }
}
