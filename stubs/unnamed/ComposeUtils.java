// Stands in for the UI toolkit's runtime helpers: effects, annotated text and tags.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeUtils {
    /** Opens a node group holding a node with modifier m; the caller closes it with endGroup(true). */
    static void node(Composer c, Modifier m) {
        c.startReusableNode();
        if (c.inserting) {
            c.createNode(UiNode.FACTORY);
        } else {
            c.useNode();
        }
        NodeSetters.setModifier.set(c.currentNode(), m);
    }

    /** A key change first runs the previous result's dispose action, if it returned one. */
    public static void disposableEffect(Object key, Function1 effect, Composer c) {
        boolean changed = c.changed(key);
        Object previous = c.rememberedValue();
        if (changed) {
            if (previous instanceof Function0) {
                ((Function0) previous).invoke();
            }
            c.updateRememberedValue(effect.invoke(c));
        }
    }

    public static void text(Object text, Modifier m, Shape style, Function1 onTextLayout, int overflow,
            boolean softWrap, int maxLines, int minLines, Object inlineContent, Composer c, int changed) {
        node(c, m.then(new ModifierElement("text", text, style)));
        c.endGroup(true);
        if (onTextLayout != null) {
            onTextLayout.invoke(new TextLayoutResult((AnnotatedText) text));
        }
    }

    public static UiModifier testTag(Modifier m, String tag) {
        return m.then(new ModifierElement("tag", tag, null));
    }
}
