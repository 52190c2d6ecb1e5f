// Stands in for the UI toolkit's node property setter.
package unnamed;

public interface NodeSetter {
    void set(UiNode node, Object value);
}
