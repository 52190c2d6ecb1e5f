// Stands in for the UI toolkit's empty modifier.
package unnamed;

import java.util.Collections;

public class EmptyModifier extends UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    protected EmptyModifier() {
        super(Collections.emptyList());
    }
}
