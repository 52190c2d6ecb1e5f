// Stands in for the UI toolkit's text widget; records a text node.
package unnamed;

public final class TextComponents {
    public static void text(String text, Modifier m, long color, long fontSize, Object fontStyle, long letterSpacing,
            Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            TextStyle style, Composer c, int changed, int changed1, int defaults) {
        ComposeUtils.node(c, (m != null ? m : EmptyModifier.INSTANCE).then(new ModifierElement("text", text, style)));
        c.endGroup(true);
    }
}
