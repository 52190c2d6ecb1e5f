// Stands in for the UI toolkit's layout defaults and node setters.
package unnamed;

public final class UiDefaults {
    public static final VerticalAlignment verticalAlignment = new VerticalAlignment(-1f);
    public static final BoxAlignment boxAlignment = new BoxAlignment(-1f, -1f);
    public static final NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
    public static final NodeSetter setLocalMap = NodeSetters.setLocalMap;
    public static final NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
    public static final NodeSetter setModifier = NodeSetters.setModifier;
}
