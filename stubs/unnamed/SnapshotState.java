// Stands in for the UI toolkit's snapshot state (no snapshot system, no observers).
package unnamed;

public class SnapshotState implements MutableState {
    public Object value;

    public SnapshotState(Object v) {
        value = v;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object v) {
        value = v;
    }
}
