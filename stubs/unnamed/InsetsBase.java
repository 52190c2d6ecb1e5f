// Stands in for the UI toolkit's window insets; the stand-in window has none.
package unnamed;

public class InsetsBase {
    public InsetsBase() {
    }
}
