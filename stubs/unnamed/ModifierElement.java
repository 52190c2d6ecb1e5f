// Stands in for one modifier element: its kind and the values it was given.
package unnamed;

import java.util.ArrayList;

public class ModifierElement extends UiModifier {
    public final String kind;
    public final Object value;
    public final Object extra;

    public ModifierElement(String kind, Object value, Object extra) {
        super(new ArrayList<>(1));
        elements.add(this);
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }
}
