// Stands in for the UI toolkit's recompose scope under its second block name.
package unnamed;

import kotlin.jvm.functions.Function2;

public class ScopeUpdateScope extends ScopeUpdate {
    public Function2 updateBlock;
}
