// Stands in for the UI toolkit's focus manager; counts the clear requests.
package unnamed;

public class FocusManager {
    public int clearCount;

    public void clearFocus(boolean force) {
        clearCount++;
    }
}
