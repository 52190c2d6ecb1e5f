// Stands in for the UI toolkit's row measure policy.
package unnamed;

public class RowMeasurePolicy extends MeasurePolicy {
    public RowMeasurePolicy(Object arrangement, Object alignment) {
        super("row", arrangement, alignment);
    }
}
