// Stands in for the text library's empty text range constant.
package unnamed;

public final class TextRangeKt {
    public static final int ZERO = 0;
}
