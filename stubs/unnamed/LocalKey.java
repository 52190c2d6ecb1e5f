// Stands in for the UI toolkit's composition local: a key with a lazily made default.
package unnamed;

public class LocalKey {
    public final ValueFactory defaultFactory;
    private Object value;
    private boolean made;

    public LocalKey(ValueFactory defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public Object defaultValue() {
        if (!made) {
            value = defaultFactory.createDefault();
            made = true;
        }
        return value;
    }
}
