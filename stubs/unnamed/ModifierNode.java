// Stands in for the UI toolkit's modifier node (one link of a layout node's modifier chain).
package unnamed;

public class ModifierNode {
    public int kindMask, childMask;
    public ModifierNode next;
    public ModifierNode node = this;
    public boolean attached = true;
    public LayoutCoords coordinator;
}
