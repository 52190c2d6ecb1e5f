// Stands in for Material's TopAppBarDefaults.
package unnamed;

public final class SheetDefaults {
    public static final float expandedHeight = 64f;
    public static final DefaultDragState dragState = new DefaultDragState();
}
