// Stands in for the UI toolkit's four-sided padding modifier.
package unnamed;

public final class PaddingUtils {
    public static UiModifier padding(Modifier m, float start, float top, float end, float bottom) {
        return m.then(new ModifierElement("padding", new float[] {start, top, end, bottom}, null));
    }
}
