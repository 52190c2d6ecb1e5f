/*
 * Holds every argument of one SourceListContent call; invoke takes the composer as its first
 * argument, ignores the second, and passes the stored values back unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Restart lambda that reruns DictionarySourceForm.SourceListContent.
 */
public final class RecomposeCallback extends Lambda implements Function2 {
    public final List sources;
    public final Function1 onSourcesUpdates;
    public final ValueFactory onConfirm;
    public final Modifier modifier;
    public final int changed;

    public RecomposeCallback(List sources, Function1 onSourcesUpdates, ValueFactory onConfirm, Modifier modifier, int changed) {
        // Passes arity 2 to the Kotlin Lambda base class.
        super(2);
        this.sources = sources;
        this.onSourcesUpdates = onSourcesUpdates;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bit 0 is set in changed before updateChangedFlags, so the rerun gets the captured flags
        // with bit 0 forced on.
        DictionarySourceForm.SourceListContent(sources, onSourcesUpdates, onConfirm, modifier, (Composer) p1,
                ComposerUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
