// Stands in for the UI toolkit's spaced-by arrangement.
package unnamed;

public class SpacedArrangement {
    public final float space;
    public final ErrorUtils alignment;

    public SpacedArrangement(float space, ErrorUtils alignment) {
        this.space = space;
        this.alignment = alignment;
    }
}
