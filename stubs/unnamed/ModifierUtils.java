// Stands in for the UI toolkit's window insets padding modifier.
package unnamed;

public final class ModifierUtils {
    public static UiModifier withInsets(Modifier m, InsetsPadding padding) {
        return m.then(new ModifierElement("insets", padding, null));
    }
}
