// Stands in for a gesture target that receives each gesture's first PointerEvent.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface PointerHandler extends Function1<Object, Object> {
}
