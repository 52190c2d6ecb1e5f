// Stands in for the UI toolkit's padding modifiers.
package unnamed;

public final class PaddingKt {
    public static UiModifier padding(Modifier m, float all) {
        return PaddingUtils.padding(m, all, all, all, all);
    }

    /** A side whose mask bit is set (1 start, 2 top, 4 end, 8 bottom) takes its default, 0. */
    public static UiModifier paddingDefault(Modifier m, float start, float top, float end, float bottom, int mask) {
        return PaddingUtils.padding(m, (mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top,
                (mask & 4) != 0 ? 0 : end, (mask & 8) != 0 ? 0 : bottom);
    }
}
