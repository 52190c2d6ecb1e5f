// Stands in for the text library's line metrics (exclusive end offset of each line).
package unnamed;

public final class LineRange {
    public final int[] ends;
    public final int lineCount;

    public LineRange(int... ends) {
        this.ends = ends;
        this.lineCount = ends.length;
    }

    public int getLineForOffset(int o) {
        for (int i = 0; i < lineCount; i++) {
            if (o < ends[i]) {
                return i;
            }
        }
        return lineCount - 1;
    }

    public int getLineEnd(int line, boolean visibleEnd) {
        return ends[line];
    }
}
