// Stands in for the UI toolkit's composable-lambda factory and text field.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Composables {
    public static ComposableLambda composableLambda(int key, Function2 block, Composer c) {
        Object v = c.rememberedValue();
        if (v == ComposerDefaults.empty) {
            v = new ComposableLambda(key, block);
            c.updateRememberedValue(v);
        } else {
            ((ComposableLambda) v).block = block;
        }
        return (ComposableLambda) v;
    }

    /**
     * This only records the state and runs three content blocks; in Material's text field, label,
     * placeholder and isError change what is drawn, but here they do nothing.
     */
    public static void textField(FieldState value, Modifier m, boolean readOnly, Object label, Object placeholder,
            Function2 prefix, Function2 trailing, Function2 supportingText, boolean isError, ErrorUtils shape,
            ImeAction ime, KeyboardActions actions, Object a12, Object a13, Object a14, Object a15, Composer c,
            int changed) {
        ComposeUtils.node(c, m.then(new ModifierElement("textField", value, ime)));
        for (Function2 content : new Function2[] {prefix, trailing, supportingText}) {
            if (content != null) {
                content.invoke(c, 0);
            }
        }
        c.endGroup(true);
    }
}
