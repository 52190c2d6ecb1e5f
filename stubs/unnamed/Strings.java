// Stands in for the UI toolkit's string resource reader.
package unnamed;

import android.content.Context;

public final class Strings {
    public static String get(int id, Composer c) {
        return ((Context) c.consume(AndroidLocals.context)).getString(id);
    }
}
