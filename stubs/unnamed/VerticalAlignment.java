// Stands in for the UI toolkit's one-axis alignment (-1 start, 0 center, 1 end).
package unnamed;

public class VerticalAlignment {
    public final float bias;

    public VerticalAlignment(float bias) {
        this.bias = bias;
    }
}
