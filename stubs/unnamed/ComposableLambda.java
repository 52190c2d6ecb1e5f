// Stands in for the UI toolkit's composable lambda: runs its block in its own restart group.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements ComposedBlock {
    public final int key;
    public Function2 block;

    public ComposableLambda(int key, Function2 block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object c, Object changed) {
        Composer k = (Composer) c;
        k.startRestartGroup(key);
        Object r = block.invoke(c, changed);
        k.endRestartGroup().block = (c2, i) -> invoke(c2, ((Integer) changed) | 1);
        return r;
    }
}
