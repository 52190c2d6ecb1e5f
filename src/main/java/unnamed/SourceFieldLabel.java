package unnamed;

import com.example.research.R;

/**
 * Label of the source field at index: "URL 1" for the first.
 */
public final class SourceFieldLabel implements Lambda2 {
    public final int index;

    public SourceFieldLabel(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String label = String.format(Strings.get(R.string.dictionary_source_field_label, (Composer) composer), index + 1);
        return new TextLambda(label, (byte) 2).invoke(composer, changed);
    }
}
