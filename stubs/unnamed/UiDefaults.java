// Stands in for the UI toolkit's layout defaults.
package unnamed;

public final class UiDefaults {
    public static final VerticalAlignment verticalAlignment = new VerticalAlignment(-1f);
    public static final BoxAlignment boxAlignment = new BoxAlignment(-1f, -1f);
}
