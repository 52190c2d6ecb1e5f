// Stands in for the UI toolkit's two-axis box alignment.
package unnamed;

public class BoxAlignment {
    public final float horizontalBias, verticalBias;

    public BoxAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
