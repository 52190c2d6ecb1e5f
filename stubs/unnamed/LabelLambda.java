// Stands in for the UI toolkit's semantics block that sets a description (kind 9) or an error (kind 10).
package unnamed;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

public final class LabelLambda implements Function1 {
    public final String text;
    public final byte kind;

    public LabelLambda(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cfg) {
        PropertyMap props = ((SemanticsConfig) cfg).props;
        if (kind == 9) {
            props.put(PropertyKeys.DESCRIPTION, Collections.singletonList(text));
        } else {
            props.put(PropertyKeys.ERROR, text);
        }
        return kotlin.Unit.INSTANCE;
    }
}
