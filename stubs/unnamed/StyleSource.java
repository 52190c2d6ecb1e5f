// Stands in for Compose's WindowInsets (one inset source, in px).
package unnamed;

public class StyleSource extends TextStyle {
    public final float left, top, right, bottom;

    public StyleSource(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
