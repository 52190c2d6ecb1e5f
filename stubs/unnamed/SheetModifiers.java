// Stands in for Compose's windowInsetsPadding modifier.
package unnamed;

public final class SheetModifiers {
    public static UiModifier withTextStyle(Modifier m, TextStyle insets) {
        if (insets instanceof StyleSource) {
            StyleSource s = (StyleSource) insets;
            // Left pads start even in RTL, unlike windowInsetsPadding.
            return PaddingKt.paddingDefault(m, s.left, s.top, s.right, s.bottom, 0);
        }
        return PaddingKt.paddingDefault(m, 0f, 0f, 0f, 0f, 0);
    }
}
