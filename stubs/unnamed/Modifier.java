// Stands in for the UI toolkit's modifier chain: an ordered list of recorded elements.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Modifier {
    public final List<ModifierElement> elements;

    protected Modifier(List<ModifierElement> elements) {
        this.elements = elements;
    }

    /**
     * Builds one flat list; Compose's then nests both in a CombinedModifier instead.
     */
    public UiModifier then(Modifier next) {
        if (next.elements.isEmpty()) {
            return (UiModifier) this;
        }
        if (elements.isEmpty()) {
            return (UiModifier) next;
        }
        List<ModifierElement> all = new ArrayList<>(elements);
        all.addAll(next.elements);
        return new UiModifier(all);
    }

    public ModifierElement find(String kind) {
        for (ModifierElement e : elements) {
            if (e.kind.equals(kind)) {
                return e;
            }
        }
        return null;
    }
}
