package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 25 marks the bar as a traversal group in its semantics.
 */
public final class IndexedLambda implements Function1 {
    public static final PropertyKey TRAVERSAL_GROUP = new PropertyKey("IsTraversalGroup");
    public final byte kind;

    public IndexedLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object cfg) {
        ((SemanticsConfig) cfg).props.put(TRAVERSAL_GROUP, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
