/*
 * Wraps one UiNode and its SemanticsConfig as a node of a semantics tree and derives that tree on
 * demand. Children come from walking the layout tree in collectLayoutChildren. Merged configs and
 * merging descendants come from the recursive mergeInto and collectSubtree walks. Bounds come from
 * the coordinator of the first modifier node whose hasSemantics() is true. A chain with its parent
 * field set is a synthetic child made by createChild; it has no children of its own and takes its
 * parent and target node from that parent. useMergedSemantics, together with mergeDescendants,
 * decides whether a chain merges.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ModifierNodeChain {
    public final ModifierNode node;
    public final boolean useMergedSemantics;
    public final UiNode layoutNode;
    public final SemanticsConfig config;
    /**
     * Copied from the layout node's id. Synthetic children add an offset to this value to form
     * their own id.
     */
    public final int nodeCount;
    /**
     * Set only by createChild; a non-null value marks a synthetic chain.
     */
    public ModifierNodeChain parent;

    public ModifierNodeChain(ModifierNode node, boolean useMergedSemantics, UiNode layoutNode,
                             SemanticsConfig config) {
        this.node = node;
        this.useMergedSemantics = useMergedSemantics;
        this.layoutNode = layoutNode;
        this.config = config;
        this.nodeCount = layoutNode.id;
    }

    /**
     * Turns two flag bits into getChildren arguments. When bit 1 is set, replaced semantics are
     * included only if merging is off. When bit 2 is clear, the synthetic role and description
     * nodes are added. For example, mask 0 gives (false, true), and mask 3 on an unmerged chain
     * gives (true, false).
     */
    public static List childrenOf(int mask, ModifierNodeChain chain) {
        return chain.getChildren((mask & 1) != 0 ? !chain.useMergedSemantics : false, (mask & 2) == 0);
    }

    /**
     * Finds the nearest semantics ancestor, then searches its layout node's modifier list for the
     * first provider whose hasSemantics() is true, using the same walk as the first branch of
     * findModifierNode. If a coordinator is found, the result is boundsOf(target, true) on it.
     * Otherwise the search repeats one level further up, and a chain with no ancestor gives
     * Bounds.ZERO.
     */
    public final Bounds measureOffset(LayoutCoords target) {
        ModifierNodeChain parentChain = this.findParentCoordinator();
        if (parentChain == null) {
            return Bounds.ZERO;
        }
        ModifierNode current = (ModifierNode) parentChain.layoutNode.nodes.head;
        int mask = current.childMask & 8;
        LayoutCoords coordinates = null;
        ModifierNode candidate;
        // A found provider breaks out of this labelled block with candidate still set; every other
        // exit runs the assignment to null below.
        search: {
            if (mask != 0) {
                for (; current != null; current = current.next) {
                    if ((current.kindMask & 8) != 0) {
                        candidate = current;
                        NodeVector stack = null;
                        // Forwarding nodes are walked depth-first. A single matching delegate is
                        // followed directly, without using the stack. Two or more delegates go
                        // onto a stack that is created only when needed, together with any pending
                        // candidate, and are taken back one at a time through NodeUtils.pop.
                        while (candidate != null) {
                            if (candidate instanceof SemanticsProvider) {
                                if (((SemanticsProvider) candidate).hasSemantics()) {
                                    break search;
                                }
                            } else if ((candidate.kindMask & 8) != 0 && candidate instanceof ForwardingNode) {
                                ModifierNode delegate = ((ForwardingNode) candidate).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.next) {
                                    if ((delegate.kindMask & 8) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(0, new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = NodeUtils.pop(stack);
                        }
                    }
                    if ((current.childMask & 8) == 0) {
                        break;
                    }
                }
            }
            candidate = null;
        }
        SemanticsProvider provider = (SemanticsProvider) candidate;
        if (provider != null) {
            coordinates = NodeUtils.coordinatorOf(provider, 8);
        }
        if (coordinates == null) {
            // The parent has no usable coordinator, so recurse and try the next semantics
            // ancestor.
            return parentChain.measureOffset(target);
        }
        return coordinates.boundsOf(target, true);
    }

    /**
     * The child's config starts with mergeDescendants and clearChildren set to false before block
     * fills it. Its UiNode id is nodeCount plus 1000000000 when a role is given and 2000000000
     * otherwise, so id 7 gives 1000000007 or 2000000007. Setting parent makes the result report
     * hasParent().
     */
    public final ModifierNodeChain createChild(RoleValue role, Function1 block) {
        SemanticsConfig child = new SemanticsConfig();
        child.mergeDescendants = false;
        child.clearChildren = false;
        block.invoke(child);
        ModifierNodeChain owner = new ModifierNodeChain(
                new SyntheticNode(block),
                false,
                new UiNode(this.nodeCount + (role != null ? 1000000000 : 2000000000), true), child
        );
        owner.parent = this;
        return owner;
    }

    /**
     * Adds each attached, non-deactivated child that carries bit-8 modifier nodes as a chain. A
     * child without them is recursed into instead, so semantics nodes nested under plain layout
     * nodes appear in layout order.
     */
    public final void collectLayoutChildren(UiNode layoutNode, ArrayList semanticsNodes) {
        NodeVector children = layoutNode.children();
        Object[] items = children.items;
        int size = children.size;

        for (int j = 0; j < size; j++) {
            UiNode child = (UiNode) items[j];
            if (child.isAttached() && !child.deactivated) {
                if (child.nodes.has(8)) {
                    semanticsNodes.add(NodeOps.toChain(child, this.useMergedSemantics));
                } else {
                    collectLayoutChildren(child, semanticsNodes);
                }
            }
        }

    }

    /**
     * A real chain uses its semantics provider's coordinator, or the layout node's outer
     * coordinator when there is no provider. A synthetic chain has no modifier nodes of its own
     * and uses its parent's target.
     */
    public final LayoutCoords getTargetNode() {
        if (!this.hasParent()) {
            SemanticsProvider modifierNode = this.findModifierNode();
            return modifierNode != null ? NodeUtils.coordinatorOf(modifierNode, 8) : (OuterCoordinator) this.layoutNode.nodes.outer;
        } else {
            ModifierNodeChain parent = this.findParentCoordinator();
            return parent != null ? parent.getTargetNode() : null;
        }
    }

    /**
     * Visits only the entries added by this call; end is fixed before the loop. Merging nodes go
     * to mergingNodes, and non-merging nodes are searched further unless they clear their children.
     */
    public final void collectSubtree(ArrayList semanticsNodes, ArrayList mergingNodes) {
        int start = semanticsNodes.size();
        this.collectSemanticsNodes(semanticsNodes, false);
        int end = semanticsNodes.size();

        while (start < end) {
            ModifierNodeChain node = (ModifierNodeChain) semanticsNodes.get(start);
            if (node.isMergingSemantics()) {
                mergingNodes.add(node);
            } else if (!node.config.clearChildren) {
                // The recursive call appends to the same list, so merging nodes at any depth below
                // non-merging ones reach mergingNodes in walk order.
                node.collectSubtree(semanticsNodes, mergingNodes);
            }

            ++start;
        }

    }

    public final SemanticsProvider findModifierNode() {
        UiNode layoutNode = this.layoutNode;
        // This chain's own mergeDescendants picks the search. Without it, the first provider with
        // semantics is returned at once. With it, the whole list may be scanned.
        if (!this.config.mergeDescendants) {
            // first node that provides semantics
            ModifierNode current = (ModifierNode) layoutNode.nodes.head;
            if ((current.childMask & 8) != 0) {
                for (; current != null; current = current.next) {
                    if ((current.kindMask & 8) != 0) {
                        ModifierNode candidate = current;
                        NodeVector stack = null;
                        while (candidate != null) {
                            if (candidate instanceof SemanticsProvider) {
                                if (((SemanticsProvider) candidate).hasSemantics()) {
                                    return (SemanticsProvider) candidate;
                                }
                            } else if ((candidate.kindMask & 8) != 0 && candidate instanceof ForwardingNode) {
                                ModifierNode delegate = ((ForwardingNode) candidate).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.next) {
                                    if ((delegate.kindMask & 8) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new NodeVector(0, new ModifierNode[16]);
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate);
                                                candidate = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            candidate = NodeUtils.pop(stack);
                        }
                    }
                    if ((current.childMask & 8) == 0) {
                        break;
                    }
                }
            }
            return null;
        }
        // prefer a node that merges descendants, else the first one with semantics
        ModifierNode current = (ModifierNode) layoutNode.nodes.head;
        // If the head's childMask lacks bit 8, the walk is skipped and null is returned.
        if ((current.childMask & 8) == 0) {
            return null;
        }
        SemanticsProvider firstMatch = null;
        for (; current != null; current = current.next) {
            if ((current.kindMask & 8) != 0) {
                ModifierNode candidate = current;
                NodeVector stack = null;
                while (candidate != null) {
                    if (candidate instanceof SemanticsProvider) {
                        SemanticsProvider provider = (SemanticsProvider) candidate;
                        if (provider.hasSemantics()) {
                            if (provider.mergesDescendants()) {
                                return provider;
                            }
                            // Only the earliest provider with semantics is kept as a fallback;
                            // later providers win only if they merge descendants.
                            if (firstMatch == null) {
                                firstMatch = provider;
                            }
                        }
                    } else if ((candidate.kindMask & 8) != 0 && candidate instanceof ForwardingNode) {
                        ModifierNode delegate = ((ForwardingNode) candidate).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.next) {
                            if ((delegate.kindMask & 8) != 0) {
                                if (++count == 1) {
                                    candidate = delegate;
                                } else {
                                    if (stack == null) {
                                        stack = new NodeVector(0, new ModifierNode[16]);
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate);
                                        candidate = null;
                                    }
                                    stack.add(delegate);
                                }
                            }
                        }
                        if (count == 1) {
                            continue;
                        }
                    }
                    candidate = NodeUtils.pop(stack);
                }
            }
            if ((current.childMask & 8) == 0) {
                break;
            }
        }
        return firstMatch;
    }

    public final Bounds measureStart() {
        LayoutCoords targetNode = this.getTargetNode();
        if (targetNode != null) {
            // A target whose tailNode is not attached counts as absent, so that case reports
            // Bounds.ZERO.
            if (!targetNode.tailNode().attached) {
                targetNode = null;
            }

            if (targetNode != null) {
                // Bounds are measured against the root of the target's coordinator tree, found
                // through LayoutUtils.rootOf.
                return LayoutUtils.rootOf(targetNode).boundsOf(targetNode, true);
            }
        }

        return Bounds.ZERO;
    }

    /**
     * Uses the same checks as measureStart, but takes the bounds from LayoutUtils.boundsInWindow
     * instead.
     */
    public final Bounds measureEnd() {
        LayoutCoords targetNode = this.getTargetNode();
        if (targetNode != null) {
            if (!targetNode.tailNode().attached) {
                targetNode = null;
            }

            if (targetNode != null) {
                return LayoutUtils.boundsInWindow(targetNode, true);
            }
        }

        return Bounds.ZERO;
    }

    /**
     * clearChildren hides all children unless replaced semantics are requested. A merging chain
     * returns only the merging nodes that collectSubtree finds and drops the intermediate list.
     * Any other chain returns its direct semantics children, plus the synthetic role and
     * description nodes when alwaysAddMergingNode is set.
     */
    public final List getChildren(boolean includeReplacedSemantics, boolean alwaysAddMergingNode) {
        List list;
        if (!includeReplacedSemantics && this.config.clearChildren) {
            list = CollectionsKt.emptyList();
        } else {
            ArrayList children = new ArrayList();
            if (this.isMergingSemantics()) {
                ArrayList mergingNodes = new ArrayList();
                this.collectSubtree(children, mergingNodes);
                list = mergingNodes;
            } else {
                list = this.collectSemanticsNodes(children, alwaysAddMergingNode);
            }
        }

        return list;
    }

    public final SemanticsConfig getMergedConfig() {
        SemanticsConfig childConfig;
        if (this.isMergingSemantics()) {
            // Merging works on a copy, so this chain's config is left unchanged. A non-merging
            // chain returns its own config object, not a copy.
            childConfig = this.config.copy();
            this.mergeInto(new ArrayList(), childConfig);
        } else {
            childConfig = this.config;
        }

        return childConfig;
    }

    /**
     * A synthetic chain's parent is the chain that created it. Otherwise, in merged mode, the
     * nearest ancestor whose config merges descendants is tried first. If none is found, or
     * merging is off, the nearest ancestor with bit-8 modifier nodes is used. Either result is
     * passed to NodeOps.toChain with this chain's useMergedSemantics.
     */
    public final ModifierNodeChain findParentCoordinator() {
        ModifierNodeChain parent = this.parent;
        if (parent != null) {
            return parent;
        }
        UiNode layoutNode = this.layoutNode;
        boolean useMergedSemantics = this.useMergedSemantics;
        UiNode ancestor;
        search: {
            if (useMergedSemantics) {
                // nearest ancestor that merges its descendants
                for (ancestor = layoutNode.parent(); ancestor != null; ancestor = ancestor.parent()) {
                    SemanticsConfig ancestorConfig = ancestor.semanticsConfig();
                    if (ancestorConfig != null && ancestorConfig.mergeDescendants) {
                        break search;
                    }
                }
            }
            ancestor = null;
        }
        if (ancestor == null) {
            ancestor = layoutNode.parent();
            while (ancestor != null && !ancestor.nodes.has(8)) {
                ancestor = ancestor.parent();
            }
        }
        if (ancestor == null) {
            return null;
        }
        return NodeOps.toChain(ancestor, useMergedSemantics);
    }

    public final Bounds getBoundsInRoot() {
        SemanticsProvider provider = this.findModifierNode();
        // With no semantics provider, this falls back to the outer coordinator's boundsInRoot.
        // Otherwise TouchBounds.compute receives the provider's node, whether the config holds a
        // non-null TOUCH_KEY value, and true.
        if (provider == null) {
            return ((OuterCoordinator) this.layoutNode.nodes.outer).boundsInRoot();
        } else {
            ModifierNode owner = ((ModifierNode) provider).node;
            PropertyKey key = ActionKeys.TOUCH_KEY;
            Object value = this.config.props.get(key);

            return TouchBounds.compute(owner, value != null, true);
        }
    }

    public final boolean hasParent() {
        return this.parent != null;
    }

    public final boolean isMergingSemantics() {
        return this.useMergedSemantics && this.config.mergeDescendants;
    }

    /**
     * Folds the configs of non-merging descendants into mergedConfig, each parent before its
     * children, in list order. Merging descendants are skipped together with their whole subtrees,
     * and a chain that clears its children contributes nothing below itself. semanticsNodes is a
     * scratch list that the recursion appends to.
     */
    public final void mergeInto(ArrayList semanticsNodes, SemanticsConfig mergedConfig) {
        if (!this.config.clearChildren) {
            int start = semanticsNodes.size();
            this.collectSemanticsNodes(semanticsNodes, false);
            int end = semanticsNodes.size();

            while (start < end) {
                ModifierNodeChain node = (ModifierNodeChain) semanticsNodes.get(start);
                if (!node.isMergingSemantics()) {
                    mergedConfig.mergeFrom(node.config);
                    node.mergeInto(semanticsNodes, mergedConfig);
                }

                ++start;
            }

        }
    }

    /**
     * Synthetic chains return the shared empty list and leave list untouched. Otherwise the caller's
     * list is filled and returned.
     */
    public final List collectSemanticsNodes(ArrayList list, boolean alwaysAddMergingNode) {
        // Synthetic chains have no layout children of their own to collect.
        if (this.hasParent()) {
            return CollectionsKt.emptyList();
        }
        collectLayoutChildren(this.layoutNode, list);
        if (alwaysAddMergingNode) {
            SemanticsConfig config = this.config;
            PropertyMap props = config.props;
            Object roleValue = props.get(PropertyKeys.ROLE);
            RoleValue role = (RoleValue) roleValue;
            // The role node is added last, and only when the chain merges descendants and already
            // has at least one child.
            if (role != null && config.mergeDescendants && !list.isEmpty()) {
                list.add(this.createChild(role, new RoleLambda(role, (byte) 22)));
            }

            PropertyKey descriptionKey = PropertyKeys.DESCRIPTION;
            // The description node uses the first entry of the description list and is inserted at
            // index 0, so it comes before every other child, including the role node. A null or
            // empty description list adds nothing.
            if (props.contains(descriptionKey) && !list.isEmpty() && config.mergeDescendants) {
                List descriptions = (List) props.get(descriptionKey);
                String description;
                if (descriptions != null) {
                    description = (String) CollectionsKt.firstOrNull(descriptions);
                } else {
                    description = null;
                }

                if (description != null) {
                    list.add(0, this.createChild(null, new LabelLambda(description, (byte) 9)));
                }
            }
        }

        return list;
    }
}
