// Stands in for the tap callback: kind 4 hands the tap position to the target.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TapCallback implements Function1 {
    public final TapTarget target;
    public final byte kind;

    public TapCallback(TapTarget target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object position) {
        target.onTap(((androidx.compose.ui.geometry.Offset) position).getPackedValue());
        return Unit.INSTANCE;
    }
}
