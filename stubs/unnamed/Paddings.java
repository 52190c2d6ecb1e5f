// Stands in for the UI toolkit's padding modifiers with defaulted arguments.
package unnamed;

public final class Paddings {
    public static UiModifier paddingSides(Modifier m, float start, float top, float end, float bottom, int mask) {
        return PaddingKt.paddingDefault(m, start, top, end, bottom, mask);
    }

    public static UiModifier paddingAxes(Modifier m, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0 : horizontal;
        float v = (mask & 2) != 0 ? 0 : vertical;
        return PaddingUtils.padding(m, h, v, h, v);
    }
}
