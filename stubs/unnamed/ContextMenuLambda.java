// Stands in for the function reference ContextMenuHost::tryShowContextMenu.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContextMenuLambda implements Function1 {
    public final ContextMenuHost host;
    public final byte kind;

    /**
     * Drops owner, name and signature, which Kotlin function references keep.
     */
    public ContextMenuLambda(int arity, ContextMenuHost host, Class owner, String name, String signature, int flags,
            byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object position) {
        host.tryShowContextMenu(((androidx.compose.ui.geometry.Offset) position).getPackedValue());
        return Unit.INSTANCE;
    }
}
