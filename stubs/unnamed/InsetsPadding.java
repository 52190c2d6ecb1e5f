// Stands in for the UI toolkit's insets limited to some sides.
package unnamed;

public class InsetsPadding {
    public final InsetsBase insets;
    public final int sides;

    public InsetsPadding(InsetsBase insets, int sides) {
        this.insets = insets;
        this.sides = sides;
    }
}
