// Stands in for the UI toolkit's icon button colours.
package unnamed;

/**
 * With no equals, equal colours compare unequal here, unlike Material 3's IconButtonColors, which
 * compares all four.
 */
public class IconColors {
    public final long containerColor, contentColor, disabledContainerColor, disabledContentColor;

    public IconColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    /** An argument equal to ColorUtils.NONE keeps the current colour. */
    public IconColors copy(long containerColor, long contentColor, long disabledContainerColor,
            long disabledContentColor) {
        return new IconColors(pick(containerColor, this.containerColor), pick(contentColor, this.contentColor),
                pick(disabledContainerColor, this.disabledContainerColor),
                pick(disabledContentColor, this.disabledContentColor));
    }

    private static long pick(long given, long current) {
        return given != ColorUtils.NONE ? given : current;
    }
}
