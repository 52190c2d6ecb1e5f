/*
 * Lays out a sheet header row in composition through three nested layers. SheetLayoutDefault fills
 * in defaults for the modifier, icon, height, style and drag state, then calls SheetLayout.
 * SheetLayout checks the height, derives a color state from the colors, and emits a box node with
 * drawing, semantics and pointer modifiers. Inside that box, SheetLayoutInner emits a node
 * measured by a policy built from density, height and drag state, holding three tagged boxes for
 * the navigation slot, the title and the action icons. Each layer moves its per-argument change
 * bits into the next layer's slots and registers a restart block with its own arguments.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SheetLayouts {
    public static final float cornerRadius = 12.0F;

    /**
     * Composes the sheet row; expandedSheetHeight must be finite. changed holds ten slots, from
     * modifier to dragState, and changed1 holds textStyle, colors and one more slot.
     */
    public static final void SheetLayout(Modifier modifier, ComposableContent navIcon, Shape shape, Shape dragHandleShape,
            ComposableContent actionContent, Icon actionIcon, float expandedSheetHeight, DragState dragState,
            TextStyle textStyle, SheetColors colors, Composer composer, int changed, int changed1) {
        VerticalAlignment verticalAlignment = UiDefaults.verticalAlignment;
        composer.startRestartGroup(703932376);
        int dirty;
        // A slot the caller already filled is kept; otherwise the argument is compared and the
        // slot gets the changed or unchanged value shifted into place, for example 256 or 128 for
        // shape.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(navIcon) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(shape) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // This slot and the verticalAlignment slot compare values that are not parameters of
            // this method: a null and a shared default.
            dirty |= composer.changedInstance(null) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(dragHandleShape) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(verticalAlignment) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(actionContent) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(actionIcon) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(expandedSheetHeight) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(dragState) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(textStyle) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(colors) ? 32 : 16;
        }
        int dirty2 = (changed1 & 0x180) == 0 ? dirty1 | (composer.changed(null) ? 256 : 128) : dirty1;
        // 306783378 and 146 are the two masks without bit 0, so the body runs when bit 0 is set or
        // any slot in either flag word differs from its unchanged value.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty2 & 0x93) != 146)) {
            // NaN or infinite heights are rejected
            if (Float.isNaN(expandedSheetHeight)
                    || (Float.floatToRawIntBits(expandedSheetHeight) & 0x7fffffff) >= 2139095040) {
                Errors.illegalArgument("The expandedHeight is expected to be specified and finite");
                return;
            }
            // nullFlags holds the slot compared against null; 256 there marks it changed, which
            // also rebuilds the colors state and the density holder below.
            int nullFlags = dirty2 & 0x380;
            // The colors state is rebuilt when colors reported changed (32 in its slot) or the
            // null slot did; new colors give 32 and therefore a fresh derivedStateOf.
            int invalid = ((dirty2 & 0x70) == 32 ? 1 : 0) | (nullFlags == 256 ? 1 : 0);
            Object colorsState = composer.rememberedValue();
            Sentinel empty = ComposerDefaults.empty;
            if (invalid != 0 || colorsState == empty) {
                colorsState = SnapshotStateKt.derivedStateOf(new ColorsLambda(colors, (byte) 0));
                composer.updateRememberedValue(colorsState);
            }
            // The derived state's current SheetValue and a remembered spec feed
            // rememberSheetState; its result is what the draw block reads.
            State animatedColor = SheetStateKt.rememberSheetState(
                    ((SheetValue) ((State) colorsState).getValue()).value, AnimationSpecs.rememberSpec(3, composer),
                    composer, 0, 12);
            // actionIcon is wrapped as composable content and passed on as the inner layout's
            // actionsContent.
            ComposableContent actionIconContent = Composables.composableLambda(1222546095,
                    new IconLambda(actionIcon, (byte) 3), composer);
            composer.startReplaceableGroup(-1473335574);
            composer.endGroup(false);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier thenModifier = modifier.then(emptyModifier);
            boolean colorChanged = composer.changed(animatedColor);
            Object drawBlock = composer.rememberedValue();
            // The draw block depends only on animatedColor, so it is rebuilt only when that state
            // object changes.
            if (colorChanged || drawBlock == empty) {
                drawBlock = new StateLambda(animatedColor, (byte) 10);
                composer.updateRememberedValue(drawBlock);
            }
            Modifier drawnModifier = DrawModifiers.drawWith(thenModifier, (Function1) drawBlock);
            Object semanticsBlock = composer.rememberedValue();
            // The semantics block and the pointer handler are remembered without keys, so each is
            // created once and kept for this slot.
            if (semanticsBlock == empty) {
                semanticsBlock = new IndexedLambda((byte) 25);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsModifiers.semantics(drawnModifier, false, (Function1) semanticsBlock);
            Object handlerValue = composer.rememberedValue();
            if (handlerValue == empty) {
                handlerValue = PointerHandlers.defaultHandler;
                composer.updateRememberedValue(handlerValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
            // Unit is passed as the key, so the key never differs between passes.
            Modifier pointerModifier = PointerModifiers.pointerInput(semanticsModifier, Unit.INSTANCE, handler);
            MeasurePolicy measurePolicy = BoxPolicies.measurePolicy(UiDefaults.boxAlignment, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposerUtils.materialize(composer, pointerModifier);
            // Node emission follows a fixed order: open a reusable node, create it when inserting
            // or reuse the existing one, then set the measure policy, locals, key hash and
            // modifier. The node stays open until the endGroup(true) after the inner call.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNode.FACTORY);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, measurePolicy);
            NodeUpdater.set(NodeSetters.setLocalMap, composer, localMap);
            NodeUpdater.set(NodeSetters.setCompositeKeyHash, composer, hashCode);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(NodeSetters.setModifier, composer, materialized);
            // The inner content modifier carries textStyle and goes through constrain; the
            // caller's modifier is already on the outer box.
            Modifier contentModifier = LayoutModifiers.constrain(SheetModifiers.withTextStyle(emptyModifier, textStyle));
            int densityChanged = nullFlags == 256 ? 1 : 0;
            Object densityValue = composer.rememberedValue();
            // A DensityHolder is created on first composition and again whenever the null slot
            // reports changed; it becomes the inner layout's density.
            if (densityChanged != 0 || densityValue == empty) {
                densityValue = new DensityHolder();
                composer.updateRememberedValue(densityValue);
            }
            DensityScope density = (DensityScope) densityValue;
            // Container colors are read as longs, and each goes to the inner parameter of the same
            // name.
            long dragBarColor = colors.dragBarContainerColor;
            long actionsColor = colors.actionsContainerColor;
            long navIconColor = colors.navIconContainerColor;
            long contentColor = colors.contentContainerColor;
            Object providerValue = composer.rememberedValue();
            // A ProviderKey remembered once becomes localContentColor, so the same instance
            // reaches the inner layout on every pass.
            if (providerValue == empty) {
                providerValue = new ProviderKey((byte) 15);
                composer.updateRememberedValue(providerValue);
            }
            ThemeProvider localContentColor = (ThemeProvider) providerValue;
            // The flags are moved into the inner layout's slots. Shifting left by 15 turns
            // navIcon's 0x30 into 0x180000 and shape's 0x180 into 0xC00000. Shifting right by 3
            // turns actionContent's 0x180000 into 0x30000 and dragState's 0x30000000 into
            // 0x6000000. A fixed constant fills the rest.
            int shifted = dirty >> 3;
            // actionContent is passed as the inner endContent, and the wrapped action icon as its
            // actionsContent.
            SheetLayoutInner(contentModifier, density, dragBarColor, actionsColor, contentColor, navIconColor, navIcon,
                    shape, dragHandleShape, localContentColor, actionContent, actionIconContent, expandedSheetHeight,
                    dragState, composer, dirty << 15 & 0x7ff80000,
                    dirty >> 9 & 0x380 | 0x186c36 | 0x70000 & shifted | 0x1c00000 & shifted | shifted & 0xe000000);
            // Closes the node opened before the inner call.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block gets all ten arguments and both original flag words, not the computed
        // dirty values.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SheetLayoutBlock(modifier, navIcon, shape, dragHandleShape, actionContent, actionIcon,
                    expandedSheetHeight, dragState, textStyle, colors, changed, changed1);
        }
    }

    /**
     * Composes the sheet with defaults filled in; navIcon, actionsContent and colors are always
     * taken from the caller.
     */
    public static final void SheetLayoutDefault(ComposableContent navIcon, Modifier modifier,
            ComposableContent actionsContent, Icon actionIcon, float expandedSheetHeight, TextStyle textStyle,
            SheetColors colors, DragState sheetState, Composer composer, int changed) {
        composer.startRestartGroup(660588393);
        // Apart from the caller's bits and two constants, only colors is compared, giving 1048576
        // when changed and 524288 when not.
        int dirty = changed | 0x16c30 | (composer.changed(colors) ? 1048576 : 524288) | 0x6c00000;
        Icon icon;
        Modifier layoutModifier;
        DragState dragState;
        TextStyle style;
        // 38347922 is 0x2492493 without bit 0, so the body is skipped only when bit 0 is clear and
        // every masked slot reads unchanged.
        if (composer.shouldExecute(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            composer.startDefaults();
            int defaultsDirty;
            // When bit 0 of changed is set and defaults are still valid, the caller's values are
            // kept; otherwise the branch below replaces them.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                icon = actionIcon;
                style = textStyle;
                dragState = sheetState;
                // The slot at 0x70000 is cleared in both branches before the bits are shifted down
                // for SheetLayout.
                defaultsDirty = dirty & ~0x70000;
                layoutModifier = modifier;
            } else {
                ComposableContent defaultIcon = SheetSingletons.defaultIcon;
                // The parameter itself is overwritten, so the restart block below captures the
                // default height.
                expandedSheetHeight = SheetDefaults.expandedHeight;
                StyleSource primary = SheetTheme.current(composer).primary;
                StyleSource secondary = SheetTheme.current(composer).secondary;
                // The style combines the theme's primary and secondary sources, is masked with
                // 0x1f, and is built again on each defaulting pass.
                CombinedStyleSource combined = new CombinedStyleSource(primary, secondary);
                MaskedTextStyle maskedStyle = new MaskedTextStyle(combined, 0xf | 0x10);
                DefaultDragState defaultDragState = SheetDefaults.dragState;
                EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                dragState = defaultDragState;
                style = maskedStyle;
                icon = defaultIcon;
                defaultsDirty = dirty & ~0x70000;
                layoutModifier = emptyModifier;
            }
            composer.endDefaults();
            // The shape is built for size 12, and the drag-handle shape is the shared default.
            // Heights equal to NaN or positive infinity under DpUtils.equal become
            // SheetDefaults.expandedHeight. The second flag word is defaultsDirty shifted down 15
            // and masked with 0x3fe, so colors' 1048576 or 524288 becomes 32 or 16, its slot in
            // SheetLayout.
            SheetLayout(layoutModifier, navIcon, SheetSingletons.shapeFor(12, composer), Shape.DEFAULT, actionsContent,
                    icon,
                    !DpUtils.equal(expandedSheetHeight, Float.NaN)
                            && !DpUtils.equal(expandedSheetHeight, Float.POSITIVE_INFINITY) ? expandedSheetHeight
                                    : SheetDefaults.expandedHeight,
                    dragState, style, colors, composer, 819686454, defaultsDirty >> 15 & 0x3fe);
        } else {
            // The skip branch copies the parameters into the locals so the restart block below
            // receives them unchanged.
            composer.skipToGroupEnd();
            layoutModifier = modifier;
            icon = actionIcon;
            style = textStyle;
            dragState = sheetState;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SheetLayoutDefaultBlock(navIcon, layoutModifier, actionsContent, icon, expandedSheetHeight,
                    style, colors, dragState, changed);
        }
    }

    /**
     * Composes the inner row node. changed covers ten slots, from modifier to dragHandleShape;
     * changed1 covers nine, from localContentColor to sheetState.
     */
    public static final void SheetLayoutInner(Modifier modifier, DensityScope density, long dragBarColor,
            long actionsColor, long contentColor, long navIconColor, ComposableContent navIcon, Shape shape,
            Shape dragHandleShape, ThemeProvider localContentColor, ComposableContent endContent,
            ComposableContent actionsContent, float expandedSheetHeight, DragState sheetState, Composer composer,
            int changed, int changed1) {
        Sentinel layoutDefault = LayoutSentinels.defaultValue;
        VerticalAlignment verticalAlignment = UiDefaults.verticalAlignment;
        composer.startRestartGroup(239553141);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // These are the unchanged codes of successive slots; they are reused below for changed1's
        // slots at the same positions.
        int unchanged1 = 16;
        if ((changed & 0x30) == 0) {
            // Bit 0x40 from the caller switches density to identity comparison; without it,
            // density is compared with changed.
            dirty |= ((changed & 0x40) == 0 ? composer.changed(density) : composer.changedInstance(density)) ? 32 : 16;
        }
        int unchanged2 = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(dragBarColor) ? 256 : 128;
        }
        int unchanged3 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(actionsColor) ? 2048 : 1024;
        }
        int unchanged4 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(contentColor) ? 16384 : 8192;
        }
        int unchanged5 = 65536;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(navIconColor) ? 131072 : 65536;
        }
        int unchanged6 = 524288;
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(navIcon) ? 1048576 : 524288;
        }
        int unchanged7 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(shape) ? 8388608 : 4194304;
        }
        int unchanged8 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(null) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.changed(dragHandleShape) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(localContentColor) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            // layoutDefault, verticalAlignment, 0 and false are fixed values compared like
            // arguments, so their slots read unchanged once their values are recorded.
            dirty1 |= composer.changed(layoutDefault) ? 32 : unchanged1;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(verticalAlignment) ? 256 : unchanged2;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changed(0) ? 2048 : unchanged3;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changed(false) ? 16384 : unchanged4;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(endContent) ? 131072 : unchanged5;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changedInstance(actionsContent) ? 1048576 : unchanged6;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composer.changed(expandedSheetHeight) ? 8388608 : unchanged7;
        }
        int dirty2 = (changed1 & 0x6000000) == 0 ? dirty1 | (composer.changed(sheetState) ? 67108864 : unchanged8)
                : dirty1;
        // Both masks leave bit 0 out of the compared value, so the node is skipped only when bit 0
        // is clear and all nineteen slots read unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x2492493 & dirty2) != 38347922)) {
            // The policy is rebuilt when density, layoutDefault, verticalAlignment, the constant 0,
            // expandedSheetHeight or sheetState reports changed.
            int invalid = ((dirty & 0x70) != 32 && ((dirty & 0x40) == 0 || !composer.changed(density)) ? 0 : 1)
                    | ((dirty2 & 0x70) == 32 ? 1 : 0) | ((dirty2 & 0x380) == 256 ? 1 : 0)
                    | ((dirty2 & 0x1c00) == 2048 ? 1 : 0) | ((0x1c00000 & dirty2) == 8388608 ? 1 : 0)
                    | ((0xe000000 & dirty2) == 67108864 ? 1 : 0);
            // In the test above, density counts as changed when its slot reads 32, or when bit
            // 0x40 is set and a second composer.changed(density) call returns true.
            Object policyValue = composer.rememberedValue();
            Sentinel empty = ComposerDefaults.empty;
            if (invalid != 0 || policyValue == empty) {
                // The remembered AnnotatedBlock becomes the measure policy of the outer node
                // below.
                policyValue = new AnnotatedBlock(density, expandedSheetHeight, sheetState);
                composer.updateRememberedValue(policyValue);
            }
            AnnotatedBlock measurePolicy = (AnnotatedBlock) policyValue;
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposerUtils.materialize(composer, modifier);
            // The factory and the four setters are kept in locals because each child box below
            // repeats the same create-or-reuse-then-set sequence.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = UiNode.FACTORY;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, measurePolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, localMap);
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set(setKeyHash, composer, hashCode);
            NodeUpdater.applyKeyHash(composer);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(setModifier, composer, materialized);
            // Slot tagged "navigationIcon"
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The navigation box is tagged and given 4.0F as the first of its four padding values.
            Modifier navModifier = PaddingKt.paddingDefault(ComposeUtils.testTag(emptyModifier, "navigationIcon"), 4.0F,
                    0.0F, 0.0F, 0.0F, 14);
            BoxAlignment boxAlignment = UiDefaults.boxAlignment;
            MeasurePolicy navPolicy = BoxPolicies.measurePolicy(boxAlignment, false);
            int navHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap navLocals = composer.currentCompositionLocalMap();
            Modifier navMaterialized = ComposerUtils.materialize(composer, navModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, navPolicy);
            NodeUpdater.set(setLocalMap, composer, navLocals);
            // Child boxes set their key hash through CommonUtils, while the outer node uses set
            // followed by applyKeyHash.
            CommonUtils.setCompositeKeyHash(navHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, navMaterialized);
            ProvidableLocal contentColorLocal = ContentColors.local;
            // endContent is shown here with dragBarColor provided as content color; dirty2 >> 12 &
            // 0x70 moves endContent's 0x30000 slot down to 0x30.
            LocalProviders.provide(contentColorLocal.provides(new SheetValue(dragBarColor)), endContent, composer,
                    8 | dirty2 >> 12 & 0x70);
            // Closes the navigation box.
            composer.endGroup(true);
            // Slot tagged "title"
            composer.startReplaceableGroup(408669108);
            // The title box sits in its own replaceable group, which the endGroup(false) after its
            // node closes.
            Modifier titleModifier = PaddingKt.paddingAxes(ComposeUtils.testTag(emptyModifier, "title"), 4.0F, 0.0F, 2);
            composer.startReplaceableGroup(-402447002);
            composer.endGroup(false);
            Modifier titleThen = titleModifier.then(emptyModifier);
            // The placement callback is rebuilt only when localContentColor reports changed, that
            // is, 4 in the lowest slot of dirty2.
            int providerChanged = (dirty2 & 0xe) == 4 ? 1 : 0;
            Object placedBlock = composer.rememberedValue();
            if (providerChanged != 0 || placedBlock == empty) {
                placedBlock = new ProviderLambda(localContentColor, (byte) 0);
                composer.updateRememberedValue(placedBlock);
            }
            Modifier placedModifier = PlacementModifiers.onPlaced(titleThen, (Function1) placedBlock);
            MeasurePolicy titlePolicy = BoxPolicies.measurePolicy(boxAlignment, false);
            int titleHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap titleLocals = composer.currentCompositionLocalMap();
            Modifier titleMaterialized = ComposerUtils.materialize(composer, placedModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, titlePolicy);
            NodeUpdater.set(setLocalMap, composer, titleLocals);
            CommonUtils.setCompositeKeyHash(titleHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, titleMaterialized);
            // The flags map actionsColor's 0xc00 to 0x6, shape's 0xc00000 to 0x30 and navIcon's
            // 0x180000 to 0x180, the first three slots of this call.
            TextProviders.provideStyled(actionsColor, shape, navIcon, composer,
                    dirty >> 9 & 0xe | dirty >> 18 & 0x70 | dirty >> 12 & 0x380);
            // Closes the title box node; the next call closes its replaceable group.
            composer.endGroup(true);
            composer.endGroup(false);
            // Slot tagged "actionIcons"
            Modifier actionsModifier = PaddingKt.paddingDefault(ComposeUtils.testTag(emptyModifier, "actionIcons"), 0.0F,
                    0.0F, 4.0F, 0.0F, 11);
            MeasurePolicy actionsPolicy = BoxPolicies.measurePolicy(boxAlignment, false);
            int actionsHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap actionsLocals = composer.currentCompositionLocalMap();
            Modifier actionsMaterialized = ComposerUtils.materialize(composer, actionsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, actionsPolicy);
            NodeUpdater.set(setLocalMap, composer, actionsLocals);
            CommonUtils.setCompositeKeyHash(actionsHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, actionsMaterialized);
            // actionsContent, which is the wrapped action icon when called from SheetLayout, is
            // shown with navIconColor; its 0x180000 slot moves to 0x30.
            LocalProviders.provide(contentColorLocal.provides(new SheetValue(navIconColor)), actionsContent, composer,
                    8 | dirty2 >> 15 & 0x70);
            // The first call closes the actions box, and the second closes the outer node opened
            // after the measure policy was remembered.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block receives all fourteen arguments and both original flag words.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SheetLayoutInnerBlock(modifier, density, dragBarColor, actionsColor, contentColor,
                    navIconColor, navIcon, shape, dragHandleShape, localContentColor, endContent, actionsContent,
                    expandedSheetHeight, sheetState, changed, changed1);
        }
    }
}
