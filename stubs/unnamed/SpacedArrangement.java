// Stands in for the UI toolkit's spaced-by arrangement.
package unnamed;

public class SpacedArrangement extends ManagedActivationCalculations {
    public SpacedArrangement(float space, ErrorUtils alignment) {
        super(space, alignment);
    }
}
