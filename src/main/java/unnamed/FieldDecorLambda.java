/*
 * Holds the enabled, error, interaction and colour inputs for a text field's container. Invoking
 * it with a composer emits nothing and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/**
 * A text field's container (background and indicator); the stand-in tree draws no backgrounds.
 */
public final class FieldDecorLambda implements Lambda2 {
    public final boolean enabled;
    public final boolean isError;
    public final InteractionTracker tracker;
    public final FieldColors colors;
    public final ColorSpec colorSpec;

    public FieldDecorLambda(boolean enabled, boolean isError, InteractionTracker tracker, FieldColors colors, ColorSpec colorSpec) {
        this.enabled = enabled;
        this.isError = isError;
        this.tracker = tracker;
        this.colors = colors;
        this.colorSpec = colorSpec;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed flags are ignored, so no skip check is made.
        return Unit.INSTANCE;
    }
}
