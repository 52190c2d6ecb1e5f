// Stands in for the UI toolkit's small value holder and its node constructor.
package unnamed;

public final class ThemeHolder {
    public static final NodeFactory nodeFactory = UiNode.FACTORY;
    public final int value;

    public ThemeHolder(int value) {
        this.value = value;
    }
}
