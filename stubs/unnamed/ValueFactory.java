// Stands in for the UI toolkit's no-argument factory or action type.
package unnamed;

public interface ValueFactory {
    Object createDefault();
}
