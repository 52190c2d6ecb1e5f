// Stands in for the UI toolkit's row measure policy factory.
package unnamed;

public final class RowKt {
    public static RowMeasurePolicy rowMeasurePolicy(SpacedArrangement arrangement,
            VerticalAlignment alignment, Composer c, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
