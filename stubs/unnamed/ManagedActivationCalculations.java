// Stands in for the UI toolkit's spaced-by arrangement.
package unnamed;

public class ManagedActivationCalculations {
    public final float space;
    public final ErrorUtils alignment;

    public ManagedActivationCalculations(float space, ErrorUtils alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
