// Stands in for the UI toolkit's observable list (no observers).
package unnamed;

import java.util.ArrayList;

public class SnapshotStateList extends ArrayList<Object> {
}
