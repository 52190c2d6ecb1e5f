// Stands in for the UI toolkit's constraint-passing layout modifier.
package unnamed;

public final class LayoutModifiers {
    public static UiModifier constrain(Modifier m) {
        return m.then(new ModifierElement("constrain", null, null));
    }
}
