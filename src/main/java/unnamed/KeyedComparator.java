/*
 * Orders objects in one of seven ways chosen by the kind byte. Each case casts both arguments to
 * the type it expects, so a comparator must only be used on values of that type, or compare throws
 * ClassCastException. Kinds 0 to 5 compare a boolean flag, byte arrays, a rank, span length,
 * z-index with placement order, and a sort key. Kind 6 compares strings so that runs of digits
 * count as numbers. Any other kind uses natural ordering.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class KeyedComparator implements Comparator {
    public final byte kind;

    public KeyedComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                {
                    FlaggedItem item = (FlaggedItem) obj;
                    // items with the flag set sort first
                    return Intrinsics.compare(((FlaggedItem) obj2).flag ? 1 : 0, item.flag ? 1 : 0);
                }
            case 1:
                {
                    byte[] array = (byte[]) obj;
                    byte[] array2 = (byte[]) obj2;
                    // Length decides first, so a shorter array sorts before a longer one whatever
                    // its contents: {9} comes before {0, 0}. Arrays of equal length compare
                    // element by element as signed bytes, so (byte) 0x80, which is -128, sorts
                    // before 1, and the returned difference lies between -255 and 255.
                    if (array.length == array2.length) {
                        for (int j = 0; j < array.length; j++) {
                            byte value = array[j];
                            byte value2 = array2[j];
                            if (value != value2) {
                                return value - value2;
                            }
                        }
                        return 0;
                    }
                    return array.length - array2.length;
                }
            case 2:
                {
                    RankedEntry entry = (RankedEntry) obj;
                    RankedEntry entry2 = (RankedEntry) obj2;
                    return Intrinsics.compare(entry.rank, entry2.rank);
                }
            case 3:
                {
                    // shorter spans first
                    SpanBase span = (Span) obj;
                    SpanBase span2 = (Span) obj2;
                    // Length is end minus start. For example, span 2..5 (length 3) against span
                    // 0..7 (length 7) gives 3 - 7 = -4.
                    return span.end - span.start - (span2.end - span2.start);
                }
            case 4:
                {
                    // by z-index, then by placement order
                    UiNode node = (UiNode) obj;
                    UiNode node2 = (UiNode) obj2;
                    float zIndex = node.layout.measurePass.zIndex;
                    float zIndex2 = node2.layout.measurePass.zIndex;
                    // Float.compare decides when the z-indexes differ, and it also handles NaN.
                    // Only equal z-indexes fall back to placeOrder().
                    return zIndex == zIndex2
                            ? Intrinsics.compare(node.placeOrder(), node2.placeOrder())
                            : Float.compare(zIndex, zIndex2);
                }
            case 5:
                {
                    SortKeyHolder holder = (SortKeyHolder) obj;
                    SortKeyHolder holder2 = (SortKeyHolder) obj2;
                    return Intrinsics.compare(holder.key, holder2.key);
                }
            case 6:
                {
                    // natural order: runs of ASCII digits compare by numeric value
                    String str = (String) obj;
                    String str2 = (String) obj2;
                    int index = 0;
                    int index2 = 0;
                    int compared;
                    // Each string keeps its own index, because stripping leading zeros and
                    // stepping over whole runs can move the two indexes by different amounts.
                    while (index < str.length() && index2 < str2.length()) {
                        char ch = str.charAt(index);
                        char ch2 = str2.charAt(index2);
                        boolean digit = '0' <= ch && ch < ':';
                        boolean digit2 = '0' <= ch2 && ch2 < ':';
                        int end;
                        int end2;
                        // There are three cases. If both characters are digits, the numeric
                        // comparison below runs. If both are run characters and neither is a
                        // digit, the else branch compares whole runs. Any other pair, such as a
                        // digit against a letter, compares the two single chars and moves on by
                        // one.
                        if (digit || digit2 || !UiHelpers.isRunChar(ch) || !UiHelpers.isRunChar(ch2)) {
                            if (!digit || !digit2) {
                                if (ch != ch2) {
                                    return Intrinsics.compare(ch, ch2);
                                }
                                index++;
                                index2++;
                                continue;
                            }
                            // Each end index stops at the first non-digit or at the end of the
                            // string, so end - index is the length of the digit run.
                            for (end = index; end < str.length(); end++) {
                                char next = str.charAt(end);
                                if ('0' > next || next >= ':') {
                                    break;
                                }
                            }
                            for (end2 = index2; end2 < str2.length(); end2++) {
                                char next = str2.charAt(end2);
                                if ('0' > next || next >= ':') {
                                    break;
                                }
                            }
                            // skip leading zeros, keeping at least one digit
                            for (; index < end - 1 && str.charAt(index) == '0'; index++) {}
                            for (; index2 < end2 - 1 && str2.charAt(index2) == '0'; index2++) {}
                            // After the zeros are stripped, a longer run is the larger number, so
                            // length decides first. For example, "007" keeps "7" (length 1) while
                            // "10" has length 2, giving -1. Equal lengths then compare digit by
                            // digit. "0" and "00" both keep a single '0' and compare equal here.
                            int length = end - index;
                            int length2 = end2 - index2;
                            if (length != length2) {
                                return Intrinsics.compare(length, length2);
                            }
                            for (int offset = 0; offset < length; offset++) {
                                compared = Intrinsics.compare(str.charAt(index + offset), str2.charAt(index2 + offset));
                                if (compared != 0) {
                                    return compared;
                                }
                            }
                        } else {
                            for (end = index; end < str.length() && UiHelpers.isRunChar(str.charAt(end)); end++) {}
                            for (end2 = index2; end2 < str2.length() && UiHelpers.isRunChar(str2.charAt(end2)); end2++) {}
                            // runKey builds the key for the range [index, end) of each string. A
                            // non-zero result ends the comparison; otherwise both indexes jump
                            // past their runs.
                            compared = ComparisonsKt.compareValues(UiHelpers.runKey(index, end, str), UiHelpers.runKey(index2, end2, str2));
                            if (compared != 0) {
                                return compared;
                            }
                        }
                        // Both fall-through branches set end and end2, so the next step starts
                        // just after the parts that were just compared.
                        index = end;
                        index2 = end2;
                    }
                    // At least one string is used up here. The one with more characters left sorts
                    // later: "1" against "1a" compares the digit runs as equal, leaves 0 against 1
                    // characters, and returns -1.
                    return Intrinsics.compare(str.length() - index, str2.length() - index2);
                }
            default:
                // Any kind other than 0 to 6 falls back to natural order, with null first.
                return ComparisonsKt.compareValues((Comparable) obj, (Comparable) obj2);
        }
    }
}
