// Stands in for the UI toolkit's default LayoutConfig value.
package unnamed;

public final class LayoutConfig {
}
