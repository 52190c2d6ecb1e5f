// Stands in for the UI toolkit's composer under its second set of member names.
package unnamed;

import android.content.Context;

public class UiComposer extends Composer {
    public UiComposer(Context context) {
        super(context);
    }

    public boolean shouldRun(int forced, boolean changed) {
        return shouldExecute(forced, changed);
    }

    public void startGroup(int key) {
        startReplaceGroup(key);
    }

    public void skipGroup() {
        skipToGroupEnd();
    }

    public void startNode() {
        startReusableNode();
    }

    public void reuseNode() {
        useNode();
    }

    public Object remembered() {
        return rememberedValue();
    }

    public void remember(Object v) {
        updateRememberedValue(v);
    }

    public Object current(LocalKey k) {
        return consume(k);
    }

    public LocalsMap localMap() {
        return locals;
    }
}
