/*
 * Called with the inner text field, the composer and the changed flags. It draws each non-null
 * part in turn with that composer, and the inner field comes fourth. The container, leading, label
 * and trailing parts are the only stored values it reads.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A text field's decoration box: container, leading content, label, the field itself, then trailing content.
 */
public final class FieldBoxLambda implements Function3 {
    public final FieldState state;
    public final FieldOptions options;
    public final InputConfig config;
    public final FieldHandler label;
    public final Lambda2 leading;
    public final Lambda2 trailing;
    public final boolean enabled;
    public final boolean isError;
    public final InteractionTracker tracker;
    public final ValueTransform transform;
    public final FieldColors colors;
    public final ComposedBlock container;

    public FieldBoxLambda(FieldState state, FieldOptions options, InputConfig config, FieldHandler label, Lambda2 leading,
            Lambda2 trailing, boolean enabled, boolean isError, InteractionTracker tracker, ValueTransform transform,
            FieldColors colors, ComposedBlock container) {
        this.state = state;
        this.options = options;
        this.config = config;
        this.label = label;
        this.leading = leading;
        this.trailing = trailing;
        this.enabled = enabled;
        this.isError = isError;
        this.tracker = tracker;
        this.transform = transform;
        this.colors = colors;
        this.container = container;
    }

    @Override
    public final Object invoke(Object innerField, Object composer, Object changed) {
        // A null part, such as missing leading content, is skipped, and the other parts keep their
        // order.
        for (Function2 part : new Function2[] {container, leading, label, (Function2) innerField, trailing}) {
            if (part != null) {
                // Each part gets 0 as its changed flags; the caller's changed value is not passed
                // on.
                part.invoke(composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
