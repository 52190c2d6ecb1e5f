// Stands in for the UI toolkit's padding modifiers.
package unnamed;

public final class PaddingKt {
    public static UiModifier padding(Modifier m, float all) {
        return padding(m, all, all, all, all);
    }

    public static UiModifier padding(Modifier m, float start, float top, float end, float bottom) {
        return m.then(new ModifierElement("padding", new float[] {start, top, end, bottom}, null));
    }

    /** A side whose mask bit is set (1 start, 2 top, 4 end, 8 bottom) takes its default, 0. */
    public static UiModifier paddingDefault(Modifier m, float start, float top, float end, float bottom, int mask) {
        return padding(m, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top,
                (mask & 4) != 0 ? 0 : end, (mask & 8) != 0 ? 0 : bottom);
    }

    public static UiModifier paddingAxes(Modifier m, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0 : horizontal;
        float v = (mask & 2) != 0 ? 0 : vertical;
        return padding(m, h, v, h, v);
    }
}
