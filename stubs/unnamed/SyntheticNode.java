// Stands in for the UI toolkit's modifier node behind a synthetic semantics child.
package unnamed;

import kotlin.jvm.functions.Function1;

public class SyntheticNode extends ModifierNode {
    public final Function1 block;

    public SyntheticNode(Function1 block) {
        this.block = block;
        this.kindMask = 8;
    }
}
