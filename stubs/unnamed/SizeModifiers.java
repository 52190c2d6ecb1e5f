// Stands in for the UI toolkit's size modifiers.
package unnamed;

public final class SizeModifiers {
    public static final EmptyModifier empty = EmptyModifier.INSTANCE;
    public static final ModifierElement FILL = new ModifierElement("fillMaxWidth", 1f, null);

    public static UiModifier height(Modifier m, float height) {
        return m.then(new ModifierElement("height", height, null));
    }

    public static UiModifier minSize(Modifier m, float width, float height) {
        return m.then(new ModifierElement("minSize", width, height));
    }
}
