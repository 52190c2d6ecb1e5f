// Stands in for Compose's PaddingValues (the bar's content padding, in dp).
package unnamed;

public class DragState {
    public final float start, top, end, bottom;

    public DragState(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
