// Stands in for the UI toolkit's outer coordinator of a layout node.
package unnamed;

public final class OuterCoordinator extends LayoutCoords {
    public OuterCoordinator(UiNode node) {
        super(node);
    }
}
