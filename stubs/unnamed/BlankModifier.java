// Stands in for a second empty-modifier singleton of the UI toolkit.
package unnamed;

public final class BlankModifier extends EmptyModifier {
    public static final BlankModifier INSTANCE = new BlankModifier();
}
