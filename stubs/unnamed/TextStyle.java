// Stands in for the UI toolkit's text style.
package unnamed;

public class TextStyle {
    public static final TextStyle DEFAULT = new TextStyle();

    public TextStyle() {
    }
}
