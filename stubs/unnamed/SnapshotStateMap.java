// Stands in for the UI toolkit's observable map (no observers).
package unnamed;

import java.util.HashMap;

public class SnapshotStateMap extends HashMap<Object, Object> {
}
