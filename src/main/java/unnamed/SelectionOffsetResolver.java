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
        // The target line index.
        int intValue = ((Number) this.lineIndexSource.getValue()).intValue();
        Selection selection = this.selection;
        boolean a = selection.isStartHandle();
        boolean crossed = selection.getCrossStatus() == CrossStatus.CROSSED;
        TextLayout textLayout = this.layout;
        LayoutResult layoutResult = textLayout.layoutResult;
        int startOffset = this.startOffset;
        // The word boundary is packed as start in the high 32 bits and end in the low 32. For
        // example, (3L << 32) | 8 gives 3 and 8.
        long k = layoutResult.getWordBoundary(startOffset);
        LayoutResult lineSource = textLayout.layoutResult;
        LineRange lineRange = lineSource.lines;
        int defaultRange = TextRangeKt.ZERO;
        int wordStart = (int) (k >> 32);
        int lineCount = lineRange.lineCount;
        // A word start on another line is clamped to the start of the target line. An index past
        // the end uses the last line.
        if (lineRange.getLineForOffset(wordStart) != intValue) {
            if (intValue >= lineCount) {
                wordStart = lineSource.getLineStart(lineCount - 1);
            } else {
                wordStart = lineSource.getLineStart(intValue);
            }
        }
        int wordEnd = (int) (k & 0xffffffffL);
        if (lineRange.getLineForOffset(wordEnd) != intValue) {
            if (intValue >= lineCount) {
                wordEnd = lineRange.getLineEnd(lineCount - 1, false);
            } else {
                wordEnd = lineRange.getLineEnd(intValue, false);
            }
        }
        int cursor = this.cursor;
        // With the cursor at one end of the word, this resolves to the other end.
        if (wordStart == cursor) {
            return textLayout.resolveOffset(wordEnd);
        }
        if (wordEnd == cursor) {
            return textLayout.resolveOffset(wordStart);
        }
        // Otherwise the end is picked by the handle side, flipped when the handles have crossed.
        return textLayout.resolveOffset((a ^ crossed ? startOffset > wordEnd : startOffset >= wordStart) ? wordEnd : wordStart);
    }
}
