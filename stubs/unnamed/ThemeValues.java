// Stands in for the UI toolkit's theme: colours, typography, shapes and text style.
package unnamed;

public class ThemeValues {
    public final Palette palette;
    public final TypographyValues typography;
    public final ShapeValues shapes;
    public final TextStyle textStyle;

    public ThemeValues(Palette colors, TypographyValues typography, ShapeValues shapes, TextStyle textStyle) {
        this.palette = colors;
        this.typography = typography;
        this.shapes = shapes;
        this.textStyle = textStyle;
    }
}
