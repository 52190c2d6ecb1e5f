// Stands in for a drag target with an optional second observer.
package unnamed;

public final class ObservedDragTarget {
    public final DragTarget pointer;
    public final DragTarget listener;

    public ObservedDragTarget(DragTarget pointer, DragTarget listener) {
        this.pointer = pointer;
        this.listener = listener;
    }
}
