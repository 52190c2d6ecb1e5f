// Stands in for the UI toolkit's composer companion holding the empty-slot value.
package unnamed;

public final class ComposerDefaults {
    public static final EmptyMarker empty = new EmptyMarker();
}
