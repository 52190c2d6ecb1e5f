// Stands in for the UI toolkit's no-argument callback type.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Lambda0 extends LambdaBase, Function0<Object> {
}
