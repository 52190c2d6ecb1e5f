// Stands in for the UI toolkit's composer companion holding the empty-slot value.
package unnamed;

public final class QComposerEmpty {
    public static final EmptyMarker EMPTY = ComposerDefaults.empty;
}
