// Stands in for the UI toolkit's window insets as handed to the header row.
package unnamed;

public class InsetsHandle extends InsetsBase {
}
