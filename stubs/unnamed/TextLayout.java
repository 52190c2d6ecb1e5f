// Stands in for the text library's layout holder used by selection.
package unnamed;

public final class TextLayout {
    public final LayoutResult layoutResult;

    public TextLayout(LayoutResult layoutResult) {
        this.layoutResult = layoutResult;
    }

    public Integer resolveOffset(int offset) {
        return offset;
    }
}
