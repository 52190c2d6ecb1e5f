// Stands in for the UI toolkit's layout node, as walked by the composer and the semantics code.
package unnamed;

public class UiNode {
    public static final NodeFactory FACTORY = () -> new UiNode(0, false);

    public final int id;
    public final boolean virtual;
    public UiNode parent;
    public final NodeVector children = new NodeVector(0, new UiNode[4]);
    public boolean attached = true, deactivated;
    public final Chain nodes = new Chain(this);
    public SemanticsConfig config = new SemanticsConfig();
    public final Layout layout = new Layout();
    public int order;
    public float x, y, width, height;
    public Modifier modifier = EmptyModifier.INSTANCE;
    public Object measurePolicy, localMap;
    public int compositeKeyHash;

    public UiNode(int id, boolean virtual) {
        this.id = id;
        this.virtual = virtual;
    }

    public NodeVector children() {
        return children;
    }

    public UiNode parent() {
        return parent;
    }

    public boolean isAttached() {
        return attached;
    }

    public SemanticsConfig semanticsConfig() {
        return nodes.has(8) ? config : null;
    }

    public int placeOrder() {
        return order;
    }

    public void addChild(UiNode c) {
        c.parent = this;
        c.order = children.size;
        children.add(c);
    }

    public void clearChildren() {
        for (int i = 0; i < children.size; i++) {
            children.items[i] = null;
        }
        children.size = 0;
    }

    public static final class Chain {
        public final ModifierNode tail = new ModifierNode();
        public ModifierNode head = tail;
        public final OuterCoordinator outer;

        Chain(UiNode owner) {
            outer = new OuterCoordinator(owner);
            tail.coordinator = outer;
        }

        public boolean has(int mask) {
            return (head.childMask & mask) != 0;
        }

        public void add(ModifierNode n) {
            n.next = head;
            n.childMask = n.kindMask | head.childMask;
            n.coordinator = outer;
            head = n;
        }
    }

    public static final class Layout {
        public final Pass measurePass = new Pass();
    }

    public static final class Pass {
        public float zIndex;
    }
}
