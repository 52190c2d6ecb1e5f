// Stands in for the top app bar's default (zero) content padding.
package unnamed;

public final class DefaultDragState extends DragState {
    public DefaultDragState() {
        super(0f, 0f, 0f, 0f);
    }
}
