// Stands in for the UI toolkit's semantics action keys.
package unnamed;

public final class ActionKeys {
    public static final PropertyKey TOUCH_KEY = new PropertyKey("OnClick");
}
