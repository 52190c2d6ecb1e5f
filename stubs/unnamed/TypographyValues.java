// Stands in for the UI toolkit's typography; only the title style is read.
package unnamed;

public class TypographyValues {
    public final TextStyle titleStyle;

    public TypographyValues(TextStyle s1, TextStyle s2, TextStyle s3, TextStyle s4, TextStyle s5, TextStyle s6,
            TextStyle s7, TextStyle s8, TextStyle s9, TextStyle s10, int defaultsMask) {
        this.titleStyle = s1 != null ? s1 : TextStyle.DEFAULT;
    }
}
