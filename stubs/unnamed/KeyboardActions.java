// Stands in for the UI toolkit's keyboard actions.
package unnamed;

public class KeyboardActions {
    public static final KeyboardActions DEFAULT = new KeyboardActions();
}
