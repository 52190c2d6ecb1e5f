// Stands in for the UI toolkit's box measure policy factory.
package unnamed;

public final class BoxPolicies {
    public static MeasurePolicy measurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
        return new MeasurePolicy("box", null, alignment);
    }
}
