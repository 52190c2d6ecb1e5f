// Stands in for the UI toolkit's shape set.
package unnamed;

public class ShapeValues {
    public ShapeValues() {
    }
}
