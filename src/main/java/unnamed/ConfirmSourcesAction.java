/*
 * Validates the dictionary source form on confirm. Each run clears the old errors, collects one
 * text per field and records errors in the shared map, keyed by field index. Only when no error
 * was recorded are the non-empty texts turned into DictionarySource values. These go to
 * onSourcesUpdates, and focus is cleared afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The confirm button's action: validates every filled field and hands on the new sources.
 */
public final class ConfirmSourcesAction implements ValueFactory {
    public final SnapshotStateMap errors;
    public final SnapshotStateList fields;
    public final FocusManager focusManager;
    public final Function1 onSourcesUpdates;
    public final ErrorMessages messages;
    public final State labels;
    public final List sources;
    public final Set validUrls;

    public ConfirmSourcesAction(SnapshotStateMap errors, SnapshotStateList fields, FocusManager focusManager,
            Function1 onSourcesUpdates, ErrorMessages messages, State labels, List sources, Set validUrls) {
        this.errors = errors;
        this.fields = fields;
        this.focusManager = focusManager;
        this.onSourcesUpdates = onSourcesUpdates;
        this.messages = messages;
        this.labels = labels;
        this.sources = sources;
        this.validUrls = validUrls;
    }

    @Override
    public final Object createDefault() {
        errors.clear();
        ArrayList<String> texts = new ArrayList<>();
        for (Object field : fields) {
            texts.add(DictionarySourceForm.extractSourceText((SourceField) field));
        }
        // allMatch is true for an empty stream, so a form with no fields also gets urlEmpty at
        // index 0.
        if (texts.stream().allMatch(String::isEmpty)) {
            errors.put(0, messages.urlEmpty);
            return Unit.INSTANCE;
        }
        Map labelMap = (Map) labels.getValue();
        for (int i = 0; i < texts.size(); i++) {
            String text = texts.get(i);
            // Empty rows are skipped but keep their index, so for the texts [a, "", b] errors can
            // land only on 0 and 2.
            if (text.isEmpty()) {
                continue;
            }
            // The label is looked up by the row's text and is null when labels has no entry for
            // that text.
            String error = DictionarySourceForm.validateSource(
                    new ValidationInput(text, sources, validUrls, texts, (String) labelMap.get(text), messages));
            if (error != null) {
                errors.put(i, error);
            }
        }
        if (!errors.isEmpty()) {
            return Unit.INSTANCE;
        }
        // The order follows the fields, so the texts [a, "", b] yield the sources [a, b].
        ArrayList<DictionarySource> added = new ArrayList<>();
        for (String text : texts) {
            if (!text.isEmpty()) {
                added.add(new DictionarySource(text));
            }
        }
        onSourcesUpdates.invoke(added);
        focusManager.clearFocus(false);
        return Unit.INSTANCE;
    }
}
