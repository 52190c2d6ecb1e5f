// Stands in for the UI toolkit's composer: a slot table of keyed groups that builds a UiNode tree.
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Composer {
    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> kids = new ArrayList<>();
        UiNode node;
        ScopeUpdateScope scope;

        Group(int key) {
            this.key = key;
        }
    }

    static final class Frame {
        final Group g;
        int slot, kid;
        final boolean savedInserting;
        final long savedHash;
        final CompositionLocalMap savedLocals;

        Frame(Group g, boolean savedInserting, long savedHash, CompositionLocalMap savedLocals) {
            this.g = g;
            this.savedInserting = savedInserting;
            this.savedHash = savedHash;
            this.savedLocals = savedLocals;
        }
    }

    public boolean inserting;
    public long compoundKeyHash;
    public CompositionLocalMap locals;
    public final UiNode root;
    public final CoroutineScope effects = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getUnconfined());
    private final CompositionLocalMap baseLocals;
    private final Group rootGroup = new Group(0);
    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private final ArrayDeque<UiNode> parents = new ArrayDeque<>();
    private boolean composed;

    public Composer(Context context) {
        root = UiNode.FACTORY.create();
        Map<Object, Object> m = new HashMap<>();
        m.put(AndroidLocals.context, context);
        m.put(CompositionLocals.localFocusManager, new FocusManager());
        baseLocals = new CompositionLocalMap(m);
        locals = baseLocals;
    }

    private void setHash(long h) {
        compoundKeyHash = h;
    }

    private void start(int key) {
        Frame f = frames.peek();
        Group g = f.kid < f.g.kids.size() ? f.g.kids.get(f.kid) : null;
        // A key that differs from the group at this position replaces that group with an empty
        // one, losing its slots and node. Compose instead searches later sibling groups for the
        // key and moves a match.
        boolean fresh = g == null || g.key != key;
        if (fresh) {
            Group n = new Group(key);
            if (g == null) {
                f.g.kids.add(n);
            } else {
                f.g.kids.set(f.kid, n);
            }
            g = n;
        }
        f.kid++;
        frames.push(new Frame(g, inserting, compoundKeyHash, locals));
        inserting = inserting || fresh;
        setHash(Long.rotateLeft(compoundKeyHash, 3) ^ key);
    }

    public void startRestartGroup(int key) {
        start(key);
    }

    public void startReplaceGroup(int key) {
        start(key);
    }

    public void startReplaceableGroup(int key) {
        start(key);
    }

    public void startDefaults() {
        start(-127);
    }

    public void startReusableNode() {
        start(125);
    }

    public void endGroup(boolean node) {
        Frame f = frames.pop();
        cut(f.g.slots, f.slot);
        cut(f.g.kids, f.kid);
        if (node) {
            parents.pop();
        }
        inserting = f.savedInserting;
        setHash(f.savedHash);
        locals = f.savedLocals;
    }

    private static void cut(List<?> list, int from) {
        list.subList(from, list.size()).clear();
    }

    public void endDefaults() {
        endGroup(false);
    }

    public ScopeUpdateScope endRestartGroup() {
        Group g = frames.peek().g;
        if (g.scope == null) {
            g.scope = new ScopeUpdateScope();
        }
        endGroup(false);
        return g.scope;
    }

    public void skipToGroupEnd() {
        Frame f = frames.peek();
        f.slot = f.g.slots.size();
        for (; f.kid < f.g.kids.size(); f.kid++) {
            reattach(f.g.kids.get(f.kid));
        }
    }

    private void reattach(Group g) {
        if (g.node != null) {
            parents.peek().addChild(g.node);
        } else {
            for (Group k : g.kids) {
                reattach(k);
            }
        }
    }

    public boolean shouldExecute(int forced, boolean changed) {
        return changed || forced != 0 || inserting;
    }

    public boolean getDefaultsInvalid() {
        return inserting;
    }

    public Object rememberedValue() {
        Frame f = frames.peek();
        if (f.slot == f.g.slots.size()) {
            f.g.slots.add(ComposerDefaults.empty);
        }
        return f.g.slots.get(f.slot++);
    }

    public void updateRememberedValue(Object v) {
        Frame f = frames.peek();
        f.g.slots.set(f.slot - 1, v);
    }

    public boolean changed(Object v) {
        Object old = rememberedValue();
        if (!Objects.equals(old, v)) {
            updateRememberedValue(v);
            return true;
        }
        return false;
    }

    public boolean changedInstance(Object v) {
        Object old = rememberedValue();
        if (old != v) {
            updateRememberedValue(v);
            return true;
        }
        return false;
    }

    public boolean changedInt(int v) {
        return changed(Integer.valueOf(v));
    }

    public Object consume(LocalKey k) {
        return locals.values.containsKey(k) ? locals.values.get(k) : k.defaultValue();
    }

    public CompositionLocalMap currentCompositionLocalMap() {
        return locals;
    }

    public void createNode(NodeFactory f) {
        UiNode n = f.create();
        frames.peek().g.node = n;
        attach(n);
    }

    public void useNode() {
        attach(frames.peek().g.node);
    }

    private void attach(UiNode n) {
        parents.peek().addChild(n);
        n.clearChildren();
        parents.push(n);
    }

    public UiNode currentNode() {
        return parents.peek();
    }

    private void reset(boolean insert) {
        frames.clear();
        parents.clear();
        parents.push(root);
        root.clearChildren();
        frames.push(new Frame(rootGroup, false, 0L, baseLocals));
        inserting = insert;
        setHash(0L);
        locals = baseLocals;
    }

    public void compose(Function2 content) {
        reset(!composed);
        composed = true;
        content.invoke(this, 0);
        endGroup(false);
    }

    /**
     * Compose re-runs only scopes invalidated by a changed state read. This stub re-runs every
     * top-level group that holds a restart block, passing changed 1, and only reattaches the nodes
     * of the rest. Nothing invalidates on its own, so a state change shows only after an explicit
     * call.
     */
    public void recompose() {
        reset(false);
        Frame f = frames.peek();
        for (int i = 0, n = rootGroup.kids.size(); i < n; i++) {
            Group g = rootGroup.kids.get(i);
            f.kid = i;
            Function2 block = g.scope == null ? null : g.scope.block;
            if (block != null) {
                block.invoke(this, 1);
            } else {
                reattach(g);
                f.kid = i + 1;
            }
        }
        endGroup(false);
    }

    public UiNode findTag(String tag) {
        return findTag(root, tag);
    }

    private static UiNode findTag(UiNode n, String tag) {
        NodeVector v = n.children();
        for (int i = 0; i < v.size; i++) {
            UiNode k = (UiNode) v.items[i];
            ModifierElement e = k.modifier.find("tag");
            if (e != null && tag.equals(e.value)) {
                return k;
            }
            UiNode r = findTag(k, tag);
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
