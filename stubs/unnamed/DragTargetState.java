// Stands in for a drag target held in a state (read when the handler starts).
package unnamed;

public final class DragTargetState {
    public final State pointerState;

    public DragTargetState(State pointerState) {
        this.pointerState = pointerState;
    }
}
