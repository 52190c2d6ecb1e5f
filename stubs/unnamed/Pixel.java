// Stands in for the graphics library's pixel value type.
package unnamed;

public final class Pixel {
    public static final Pixel[] emptyArray = new Pixel[0];
}
