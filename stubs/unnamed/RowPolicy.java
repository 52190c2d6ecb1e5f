// Stands in for the UI toolkit's row measure policy as its row factories return it.
package unnamed;

public class RowPolicy extends RowMeasurePolicy {
    public RowPolicy(Object arrangement, Object alignment) {
        super(arrangement, alignment);
    }
}
