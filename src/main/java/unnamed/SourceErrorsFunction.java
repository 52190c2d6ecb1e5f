/*
 * Works on a shared list of source fields in one of two ways, chosen by kind. Kind 4 appends an
 * empty SourceField to the list and returns Unit. Any other kind returns a map from each field's
 * extracted text to UrlParser.extract of that text.
 */
package unnamed;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kind 3 maps each field's trimmed text to its dictionary label; kind 4 adds an empty field.
 */
public final class SourceErrorsFunction implements ValueFactory {
    public final SnapshotStateList fields;
    public final byte kind;

    public SourceErrorsFunction(SnapshotStateList fields, byte kind) {
        this.fields = fields;
        this.kind = kind;
    }

    @Override
    public final Object createDefault() {
        if (kind == 4) {
            fields.add(new SourceField(""));
            return Unit.INSTANCE;
        }
        Map<String, String> labels = new LinkedHashMap<>();
        for (Object field : fields) {
            String text = DictionarySourceForm.extractSourceText((SourceField) field);
            String label = UrlParser.extract(text);
            // Texts that fail validation get no entry; the map keeps the order of the fields.
            if (label != null) {
                labels.put(text, label);
            }
        }
        return labels;
    }
}
