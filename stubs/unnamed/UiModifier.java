// Stands in for the UI toolkit's concrete modifier chain.
package unnamed;

import java.util.List;

public class UiModifier extends Modifier {
    public UiModifier(List<ModifierElement> elements) {
        super(elements);
    }
}
