// Stands in for the UI toolkit's layout-node constructor holder.
package unnamed;

public final class NodeConstructors {
    public static final NodeFactory layoutNode = UiNode.FACTORY;
}
