// Stands in for the UI toolkit's composable content type: invoke(composer, changed).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Lambda2 extends Function2<Object, Object, Object> {
}
