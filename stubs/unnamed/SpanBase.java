// Stands in for the text library's span range base class.
package unnamed;

public class SpanBase {
    public final int start, end;

    public SpanBase(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
