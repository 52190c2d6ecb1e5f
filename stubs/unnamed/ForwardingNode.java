// Stands in for the UI toolkit's delegating modifier node.
package unnamed;

public class ForwardingNode extends ModifierNode {
    public ModifierNode delegate;
}
