// Stands in for the UI toolkit's default ContentState2 value.
package unnamed;

public final class ContentState2 {
}
