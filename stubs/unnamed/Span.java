// Stands in for the text library's span range.
package unnamed;

public final class Span extends SpanBase {
    public Span(int start, int end) {
        super(start, end);
    }
}
