// Stands in for the UI toolkit's focus requester state.
package unnamed;

public class FocusState {
    public final int value;

    public FocusState(int value) {
        this.value = value;
    }
}
