// Stands in for the UI toolkit's one-axis alignment (-1 start, 0 center, 1 end).
package unnamed;

public class HorizontalAlignment {
    public final float bias;

    public HorizontalAlignment(float bias) {
        this.bias = bias;
    }
}
