// Stands in for the UI toolkit's default ContentState value.
package unnamed;

public final class ContentState {
}
