// Stands in for the UI toolkit's composable content type.
package unnamed;

public interface ComposableContent extends Icon {
}
