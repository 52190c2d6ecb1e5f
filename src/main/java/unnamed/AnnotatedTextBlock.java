/*
 * Captures every argument of one AnnotatedTextLayout.layout call so the call can be replayed.
 * invoke takes the composer as its first argument and ignores the second. It then calls layout
 * again with the same spec, shape, callbacks, modifier and flag. Before each replay, the stored
 * changed flags are ORed with 1 and passed through ComposerUtils.updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that reruns AnnotatedTextLayout.layout.
 */
public final class AnnotatedTextBlock extends Lambda implements Function2 {
    public final ContentsSpec spec;
    public final Shape shape;
    public final Function1 textProvider;
    public final Function1 onClickListener;
    public final Modifier modifier;
    public final boolean enableView;
    public final int changed;

    public AnnotatedTextBlock(ContentsSpec spec, Shape shape, Function1 textProvider, Function1 onClickListener,
            Modifier modifier, boolean enableView, int changed) {
        // Arity 2 matches the Function2 shape of composer plus changed flags.
        super(2);
        this.spec = spec;
        this.shape = shape;
        this.textProvider = textProvider;
        this.onClickListener = onClickListener;
        this.modifier = modifier;
        this.enableView = enableView;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AnnotatedTextLayout.layout(spec, shape, textProvider, onClickListener, modifier, enableView, (Composer) p1,
                ComposerUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
