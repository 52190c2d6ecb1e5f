// Stands in for the UI toolkit's modifier node behind a synthetic semantics child.
package unnamed;

public class SyntheticNode extends ModifierNode {
    public final ProgressListener block;

    public SyntheticNode(ProgressListener block) {
        this.block = block;
        this.kindMask = 8;
    }
}
