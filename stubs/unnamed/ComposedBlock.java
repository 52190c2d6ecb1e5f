// Stands in for the UI toolkit's composable block type.
package unnamed;

public interface ComposedBlock extends ComposableContent {
}
