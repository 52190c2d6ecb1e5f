package unnamed;

/**
 * Whether the sheet's content is shown.
 */
public final class SheetState {
    public boolean visible;

    public SheetState(boolean visible) {
        this.visible = visible;
    }
}
