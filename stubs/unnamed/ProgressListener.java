// Stands in for the UI toolkit's one-argument callback and semantics-block type.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ProgressListener extends Function1<Object, Object> {
}
