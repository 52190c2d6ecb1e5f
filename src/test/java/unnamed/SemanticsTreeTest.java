/*
 * Builds a four-node UiNode tree in which Provider modifier nodes mark the nodes that carry
 * semantics, and turns nodes into ModifierNodeChain views with NodeOps.toChain. The tests check
 * child lists, merged configs, synthetic children, bounds, parent lookup and the search through
 * forwarding delegates. A true second argument to toChain gives the merged view. counts() maps
 * chains to nodeCount, which the assertions compare with the ids given to node().
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class SemanticsTreeTest {
    static class Provider extends ModifierNode implements SemanticsProvider {
        /**
         * The two SemanticsProvider methods return these flags, so a test can switch a provider
         * off.
         */
        boolean semantics = true, merges;

        Provider() {
            kindMask = 8;
        }

        public boolean hasSemantics() {
            return semantics;
        }

        public boolean mergesDescendants() {
            return merges;
        }
    }

    UiNode root, a, b, c;

    static UiNode node(int id, boolean provider, float x, float y, float w, float h) {
        UiNode n = new UiNode(id, false);
        if (provider) n.nodes.add(new Provider());
        n.x = x; n.y = y; n.width = w; n.height = h;
        return n;
    }

    static List<Integer> counts(List chains) {
        List<Integer> out = new ArrayList<>();
        for (Object o : chains) out.add(((ModifierNodeChain) o).nodeCount);
        return out;
    }

    /**
     * root(1, provider) holds a(2, provider) and b(3, plain), and b holds c(4, provider).
     */
    @Before
    public void tree() {
        root = node(1, true, 0, 0, 100, 100);
        a = node(2, true, 10, 20, 30, 5);
        b = node(3, false, 50, 50, 0, 0);
        c = node(4, true, 1, 2, 4, 4);
        root.addChild(a);
        root.addChild(b);
        b.addChild(c);
    }

    @Test
    public void childrenSkipPlainAndInactiveNodes() {
        // Plain b is skipped and its provider child c is lifted into root's list. clearChildren
        // empties that list, though childrenOf still returns both nodes, and a deactivated a drops
        // out.
        assertEquals(List.of(2, 4), counts(NodeOps.toChain(root, false).getChildren(false, true)));
        root.config.clearChildren = true;
        assertTrue(NodeOps.toChain(root, false).getChildren(false, true).isEmpty());
        assertEquals(List.of(2, 4), counts(ModifierNodeChain.childrenOf(3, NodeOps.toChain(root, false))));
        root.config.clearChildren = false;
        a.deactivated = true;
        assertEquals(List.of(4), counts(NodeOps.toChain(root, false).getChildren(false, true)));
    }

    @Test
    public void mergingRootGetsFakeDescriptionAndRoleChildren() {
        root.config.mergeDescendants = true;
        root.config.props.put(PropertyKeys.ROLE, new RoleValue(2));
        root.config.props.put(PropertyKeys.DESCRIPTION, List.of("R"));
        List kids = NodeOps.toChain(root, false).getChildren(false, true);
        // Merging with a role and a description adds two synthetic chains around the real
        // children. The first holds the description and has no children, and the last targets the
        // root's outer node. A node with no children gets neither.
        assertEquals(List.of(2000000001, 2, 4, 1000000001), counts(kids));
        ModifierNodeChain label = (ModifierNodeChain) kids.get(0), role = (ModifierNodeChain) kids.get(3);
        assertEquals(List.of("R"), label.config.props.get(PropertyKeys.DESCRIPTION));
        assertTrue(label.getChildren(false, true).isEmpty());
        assertSame(root.nodes.outer, role.getTargetNode());

        UiNode lone = node(9, true, 0, 0, 1, 1);
        lone.config = root.config;
        assertTrue(NodeOps.toChain(lone, false).getChildren(false, true).isEmpty());
    }

    @Test
    public void mergedConfigFoldsNonMergingDescendants() {
        root.config.mergeDescendants = true;
        root.config.props.put(PropertyKeys.DESCRIPTION, List.of("R"));
        a.config.props.put(PropertyKeys.DESCRIPTION, List.of("A"));
        c.config.props.put(PropertyKeys.DESCRIPTION, List.of("C"));
        // Descriptions are collected parent before child, R then A then C, without changing root's
        // own config. Once c merges its own descendants, it is left out and appears as a child
        // instead.
        assertEquals(List.of("R", "A", "C"), NodeOps.toChain(root, true).getMergedConfig().props.get(PropertyKeys.DESCRIPTION));
        assertEquals(List.of("R"), root.config.props.get(PropertyKeys.DESCRIPTION));
        c.config.mergeDescendants = true;
        assertEquals(List.of("R", "A"), NodeOps.toChain(root, true).getMergedConfig().props.get(PropertyKeys.DESCRIPTION));
        assertEquals(List.of(4), counts(NodeOps.toChain(root, true).getChildren(false, true)));
        // Without the merged view, the node's own config object is returned.
        assertSame(root.config, NodeOps.toChain(root, false).getMergedConfig());
    }

    @Test
    public void boundsInRootWindowAndTouchSize() {
        assertEquals(new Bounds(51, 52, 55, 56), NodeOps.toChain(c, false).measureStart());
        // Moving root by 5,7 shifts c's window bounds from 51,52 to 56,59.
        root.x = 5;
        root.y = 7;
        assertEquals(new Bounds(56, 59, 60, 63), NodeOps.toChain(c, false).measureEnd());
        a.config.props.put(ActionKeys.TOUCH_KEY, Boolean.TRUE);
        // Relative to root, a spans 10,20 to 40,25. With the touch key set, the expected box is 48
        // by 48 around its centre at 25, 22.5, so root's 5,7 offset does not apply here.
        assertEquals(new Bounds(1, -1.5f, 49, 46.5f), NodeOps.toChain(a, false).getBoundsInRoot());
        a.nodes.tail.attached = false;
        assertEquals(Bounds.ZERO, NodeOps.toChain(a, false).measureStart());
    }

    @Test
    public void parentSkipsPlainNodesAndOffsetIsAgainstIt() {
        ModifierNodeChain chain = NodeOps.toChain(c, false);
        // Plain b is skipped, so c's parent coordinator is root. A chain with no parent measures
        // any offset as zero.
        assertEquals(1, chain.findParentCoordinator().nodeCount);
        assertEquals(new Bounds(51, 52, 55, 56), chain.measureOffset(c.nodes.outer));
        assertNull(NodeOps.toChain(root, false).findParentCoordinator());
        assertEquals(Bounds.ZERO, NodeOps.toChain(root, false).measureOffset(c.nodes.outer));
    }

    @Test
    public void forwardingNodeDelegatesAreSearched() {
        UiNode n = new UiNode(5, false);
        ForwardingNode f = new ForwardingNode();
        f.kindMask = 8;
        Provider silent = new Provider(), speaking = new Provider();
        silent.semantics = false;
        f.delegate = silent;
        silent.next = speaking;
        silent.node = speaking.node = f;
        n.nodes.add(f);
        // The forwarding node's delegate reports no semantics, so the search follows its next link
        // to speaking. With both providers silent, nothing is found.
        assertSame(speaking, NodeOps.toChain(n, false).findModifierNode());
        speaking.semantics = false;
        assertNull(NodeOps.toChain(n, false).findModifierNode());
    }
}
