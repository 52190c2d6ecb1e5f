/*
 * Draws one source row's remove button: each invoke builds a click handler and a text button
 * tagged with the row's index and labelled by removeLabel.
 */
package unnamed;

import kotlin.Unit;

/**
 * The remove button of the source field at index.
 */
public final class RemoveSourceLambda implements Lambda2 {
    public final int index;
    public final SnapshotStateList fields;
    public final SnapshotStateMap errors;

    /**
     * index is fixed when the lambda is created, so a row that has moved keeps its old number
     * until a new lambda is made.
     */
    public RemoveSourceLambda(int index, SnapshotStateList fields, SnapshotStateMap errors) {
        this.index = index;
        this.fields = fields;
        this.errors = errors;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ValueFactory onRemove = () -> {
            // If the list has shrunk to index or below, nothing is removed, but the errors still
            // clear.
            if (index < fields.size()) {
                fields.remove(index);
            }
            // Recorded errors are keyed by index, which the removal shifts.
            errors.clear();
            return Unit.INSTANCE;
        };
        ButtonKt.textButton(onRemove, ComposeUtils.testTag(EmptyModifier.INSTANCE, "remove_url_button_" + index), false, null, null, null,
                ButtonContents.removeLabel, (Composer) composer, 805306368, 508);
        return Unit.INSTANCE;
    }
}
