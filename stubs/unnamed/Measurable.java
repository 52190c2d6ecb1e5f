// Stands in for the UI toolkit's measurable with resolved scale factors.
package unnamed;

public interface Measurable {
    float getResolvedX();

    float getResolvedY();
}
