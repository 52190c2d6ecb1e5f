// Stands in for the UI toolkit's column measure policy factory.
package unnamed;

public final class ColumnKt {
    public static ColumnMeasurePolicy columnMeasurePolicy(SpacedArrangement arrangement,
            HorizontalAlignment alignment, Composer c, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }
}
