// Stands in for the UI toolkit's system bars insets.
package unnamed;

public class InsetsGroup extends InsetsBase {
}
