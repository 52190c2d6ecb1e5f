// Stands in for a drag target with an optional second observer.
package unnamed;

public final class Holder2 {
    public final Pointer pointer;
    public final Pointer listener;

    public Holder2(Pointer pointer, Pointer listener) {
        this.pointer = pointer;
        this.listener = listener;
    }
}
