// Stands in for Compose's AnnotatedString.Builder.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TextLayoutBuilder {
    public final AnnotatedText base;
    public final List spans;

    public TextLayoutBuilder(AnnotatedText base) {
        this.base = base;
        this.spans = new ArrayList(base.spans);
    }

    /**
     * Text stays the base's; AnnotatedString.Builder can append more.
     */
    public AnnotatedText build() {
        return new AnnotatedText(base.text, new ArrayList(spans));
    }
}
