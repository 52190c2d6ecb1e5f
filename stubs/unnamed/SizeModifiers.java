// Stands in for the UI toolkit's size modifiers.
package unnamed;

public final class SizeModifiers {
    public static final ModifierElement fillMaxWidth = new ModifierElement("fillMaxWidth", 1f, null);
    public static final ModifierElement wrapContentHeight = new ModifierElement("wrapContentHeight", null, null);

    public static UiModifier height(Modifier m, float height) {
        return m.then(new ModifierElement("height", height, null));
    }

    public static UiModifier minSize(Modifier m, float width, float height) {
        return m.then(new ModifierElement("minSize", width, height));
    }
}
