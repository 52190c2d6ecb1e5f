// Stands in for the UI toolkit's mutable state.
package unnamed;

public interface MutableState extends State {
    void setValue(Object v);
}
