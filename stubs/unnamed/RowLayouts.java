// Stands in for the UI toolkit's row measure policy factory.
package unnamed;

public final class RowLayouts {
    public static RowPolicy measurePolicy(SpacedArrangement arrangement, VerticalAlignment alignment, Composer c,
            int changed) {
        return new RowPolicy(arrangement, alignment);
    }
}
