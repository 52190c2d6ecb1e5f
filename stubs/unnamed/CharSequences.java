// Stands in for the runtime's text helpers; hands on to Kotlin's whitespace rules.
package unnamed;

import kotlin.text.StringsKt;

public final class CharSequences {
    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }
}
