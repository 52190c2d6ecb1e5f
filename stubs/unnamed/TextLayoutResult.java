// Stands in for Compose's TextLayoutResult: one line of 1x1 px character cells.
package unnamed;

public final class TextLayoutResult {
    public final AnnotatedText text;
    public final float width, height;

    public TextLayoutResult(AnnotatedText text) {
        this.text = text;
        this.width = text.text.length();
        this.height = 1f;
    }

    public int offsetAt(float x) {
        return Math.max(0, Math.min((int) Math.floor(x), text.text.length()));
    }
}
