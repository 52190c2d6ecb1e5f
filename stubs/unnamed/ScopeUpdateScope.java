// Stands in for the UI toolkit's recompose scope: the block that reruns a composable.
package unnamed;

import kotlin.jvm.functions.Function2;

public class ScopeUpdateScope {
    public Function2 block;
}
