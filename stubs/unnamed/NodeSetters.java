// Stands in for the UI toolkit's node setters and layout alignments.
package unnamed;

public final class NodeSetters {
    public static final NodeSetter setMeasurePolicy = (n, v) -> n.measurePolicy = v;
    public static final NodeSetter setLocalMap = (n, v) -> n.localMap = v;
    public static final NodeSetter setCompositeKeyHash = (n, v) -> n.compositeKeyHash = (Integer) v;
    public static final NodeSetter setModifier = (n, v) -> n.modifier = (Modifier) v;
    public static final HorizontalAlignment start = new HorizontalAlignment(-1f);
    public static final VerticalAlignment centerVertically = new VerticalAlignment(0f);
}
