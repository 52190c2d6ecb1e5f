// Stands in for the library's natural-order comparator (null first).
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DefaultComparators {
    public static final Function2<Object, Object, Integer> FALLBACK =
            (a, b) -> kotlin.comparisons.ComparisonsKt.compareValues((Comparable) a, (Comparable) b);
}
