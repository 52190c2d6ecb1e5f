// Stands in for the UI toolkit's shape.
package unnamed;

public class Shape {
    public static final Shape DEFAULT = new Shape();

    public Shape() {
    }
}
