/*
 * Chooses the text offset a selection handle snaps to in word mode. It finds the word around
 * `startOffset`, clamps both ends of that word to the target line, and returns the end that is not
 * at the cursor. The result is passed through the layout's `resolveOffset`.
 */
package unnamed;

public final class SelectionOffsetResolver implements ValueFactory {
    public final TextLayout layout;
    public final int startOffset;
    public final int cursor;
    public final Selection selection;
    public final LineIndexSource lineIndexSource;

    public SelectionOffsetResolver(TextLayout textLayout, int startOffset, int cursor, Selection selection, LineIndexSource lineIndexSource) {
        this.layout = textLayout;
        this.startOffset = startOffset;
        this.cursor = cursor;
        this.selection = selection;
        this.lineIndexSource = lineIndexSource;
    }

    @Override // unnamed.ValueFactory
    public final Object createDefault() {
        // The target line is read from `lineIndexSource` each time this runs, not at construction.
        int targetLine = ((Number) this.lineIndexSource.getValue()).intValue();
        Selection selection = this.selection;
        boolean startHandle = selection.isStartHandle();
        boolean crossed = selection.getCrossStatus() == CrossStatus.CROSSED;
        TextLayout textLayout = this.layout;
        LayoutResult layoutResult = textLayout.layoutResult;
        int startOffset = this.startOffset;
        long wordBoundary = layoutResult.getWordBoundary(startOffset);
        LineRange lineRange = layoutResult.lines;
        // The word boundary is packed into a long, with the start in the upper 32 bits and the end
        // in the lower 32. For example, 0x0000000500000009 gives start 5 and end 9.
        int wordStart = (int) (wordBoundary >> 32);
        int lineCount = lineRange.lineCount;
        // A start on another line is moved to the target line's start. If `targetLine` is past the
        // last line, it is moved to the last line's start instead.
        if (lineRange.getLineForOffset(wordStart) != targetLine) {
            if (targetLine >= lineCount) {
                wordStart = layoutResult.getLineStart(lineCount - 1);
            } else {
                wordStart = layoutResult.getLineStart(targetLine);
            }
        }
        int wordEnd = (int) (wordBoundary & 0xffffffffL);
        // The end is clamped the same way, using line ends. The false argument is passed through
        // to `getLineEnd`.
        if (lineRange.getLineForOffset(wordEnd) != targetLine) {
            if (targetLine >= lineCount) {
                wordEnd = lineRange.getLineEnd(lineCount - 1, false);
            } else {
                wordEnd = lineRange.getLineEnd(targetLine, false);
            }
        }
        int cursor = this.cursor;
        // When the cursor is already at one end of the word, the opposite end is returned.
        if (wordStart == cursor) {
            return textLayout.resolveOffset(wordEnd);
        }
        if (wordEnd == cursor) {
            return textLayout.resolveOffset(wordStart);
        }
        // Otherwise the XOR of `startHandle` and `crossed` picks the test. When true, `wordEnd` is
        // chosen if `startOffset > wordEnd`; when false, it is chosen if `startOffset >=
        // wordStart`. With false, word 4..9 and `startOffset` 6, the result is 9.
        return textLayout.resolveOffset((startHandle ^ crossed ? startOffset > wordEnd : startOffset >= wordStart) ? wordEnd : wordStart);
    }
}
