package unnamed;

/**
 * The top bar's measure policy: the scrolled height offset, the expanded height and the content padding.
 */
public final class AnnotatedBlock {
    public final DensityScope offset;
    public final float expandedHeight;
    public final DragState padding;

    public AnnotatedBlock(DensityScope offset, float expandedHeight, DragState padding) {
        this.offset = offset;
        this.expandedHeight = expandedHeight;
        this.padding = padding;
    }
}
