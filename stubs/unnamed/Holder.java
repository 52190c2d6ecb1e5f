// Stands in for a drag target held in a state (read when the handler starts).
package unnamed;

public final class Holder {
    public final State pointerState;

    public Holder(State pointerState) {
        this.pointerState = pointerState;
    }
}
