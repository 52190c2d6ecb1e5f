// Stands in for the UI toolkit's Rect.
package unnamed;

public record Bounds(float left, float top, float right, float bottom) {
    public static final Bounds ZERO = new Bounds(0, 0, 0, 0);
}
