// Stands in for the UI toolkit's IME action (6 next, 7 done).
package unnamed;

public class ImeAction {
    public final int action;

    public ImeAction(int action, int defaultsMask) {
        this.action = action;
    }
}
