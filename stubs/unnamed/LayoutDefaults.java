// Stands in for the UI toolkit's default layout configuration.
package unnamed;

public final class LayoutDefaults {
    public static final LayoutConfig config = new LayoutConfig();
}
