// Stands in for the UI toolkit's measure policy; records the layout kind, it measures nothing.
package unnamed;

public class MeasurePolicy {
    public final String kind;
    public final Object arrangement, alignment;

    public MeasurePolicy(String kind, Object arrangement, Object alignment) {
        this.kind = kind;
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
