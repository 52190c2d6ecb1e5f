// Stands in for the UI toolkit's default EmptyLayout singleton.
package unnamed;

public final class EmptyLayout {
    public static final EmptyLayout INSTANCE = new EmptyLayout();
}
