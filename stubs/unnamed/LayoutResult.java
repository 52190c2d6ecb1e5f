// Stands in for the text library's layout result (words and lines of plain text).
package unnamed;

public final class LayoutResult {
    public final String text;
    public final LineRange lines;

    public LayoutResult(String text, LineRange lines) {
        this.text = text;
        this.lines = lines;
    }

    /**
     * Words here are letter-or-digit runs, not Compose's platform word-iterator boundaries.
     */
    public long getWordBoundary(int o) {
        int start = Math.min(o, text.length()), end = start;
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        return ((long) start << 32) | end;
    }

    public int getLineStart(int line) {
        return line == 0 ? 0 : lines.ends[line - 1];
    }
}
