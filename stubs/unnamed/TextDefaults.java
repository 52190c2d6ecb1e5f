// Stands in for the UI toolkit's default text style holder.
package unnamed;

public final class TextDefaults {
    public static final TextStyle DEFAULT = TextStyle.DEFAULT;
}
