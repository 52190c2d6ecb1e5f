// Stands in for the UI toolkit's default WindowState value.
package unnamed;

public final class WindowState {
}
