// Stands in for the UI toolkit's column child alignment modifier.
package unnamed;

public class HorizontalAlignModifier extends ModifierElement {
    public HorizontalAlignModifier(HorizontalAlignment alignment) {
        super("align", alignment, null);
    }
}
