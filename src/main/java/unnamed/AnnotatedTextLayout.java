/*
 * Renders annotated text in composition and picks one of two ways to handle its annotations.
 * Pointer handling is chosen when annotations exist, enableView is set or there are at least 100
 * of them, accessibility is off, input mode is not 2 and the default-style flag is off. In that
 * case the text stays as given and a pointer-input modifier with a press handler takes taps.
 * Otherwise the annotations are built into span groups, and the rebuilt text is cached in a shared
 * map keyed by spec and provider identity. A one-element array is shared between the press handler
 * and the layout callback.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AnnotatedTextLayout {
    /**
     * Composition local read in layout as a Boolean; when it is true, the annotations never get
     * pointer handling.
     */
    public static final ProvidableLocal defaultTextStyleProvider;

    static {
        ProviderKey LocalDefaultTextStyle = new ProviderKey((byte) 17);
        defaultTextStyleProvider = new ProvidableLocal(LocalDefaultTextStyle, (byte) 0);
    }

    /**
     * Composes the text for one spec; changed carries the caller's flags, which are merged with
     * the flags computed here.
     */
    public static final void layout(ContentsSpec spec, Shape shape, Function1 textProvider, Function1 onClickListener,
            Modifier modifier, boolean enableView, Composer composer, int changed) {
        AnnotatedText textLayout = spec.result;
        List annotations = spec.annotations;

        // getClass on a null reference throws NullPointerException, so these three calls reject
        // null arguments before any group is opened.
        shape.getClass();
        textProvider.getClass();
        onClickListener.getClass();

        composer.startRestartGroup(-249606641);

        // Each compared argument puts one of two values into its own bit slot, for example 4
        // versus 2 for spec, so later code can test that slot to see whether the argument reported
        // changed.
        int changedFlags0 = changed | (composer.changed(spec) ? 4 : 2) | (composer.changed(shape) ? 256 : 128)
                | (composer.changed(modifier) ? 131072 : 65536);
        int changedFlags = (composer.changed(enableView) ? 1048576 : 524288) | changedFlags0;

        // 599186 is the mask 0x92493 without bit 0. The body is skipped only when bit 0 is clear
        // and every masked bit matches the all-unchanged pattern; spec reporting changed turns its
        // 2 into 4 and forces a run.
        if (composer.shouldExecute(changedFlags & 1, (0x92493 & changedFlags) != 599186)) {

            Context context = (Context) composer.consume(AndroidLocals.context);
            boolean contextChanged = composer.changed(context);
            // The manager is looked up again only when the context changes or on first
            // composition; remembered reads must follow the same order on every pass.
            Object accessibilityManager = composer.rememberedValue();
            Sentinel empty = ComposerDefaults.empty;
            if (contextChanged || accessibilityManager == empty) {
                // getSystemService can return null, and the state computation below treats null as
                // no accessibility.
                accessibilityManager = context.getSystemService(AccessibilityManager.class);
                composer.updateRememberedValue(accessibilityManager);
            }

            AccessibilityManager manager = (AccessibilityManager) accessibilityManager;
            boolean managerChanged = composer.changed(manager);
            Object stateHolder = composer.rememberedValue();
            // The initial flag is computed only when the manager changes or on first composition,
            // and is then kept in a mutable state.
            if (managerChanged || stateHolder == empty) {

                // True when touch exploration is on, or when any accessibility service of any
                // feedback type is enabled.
                boolean enabled;
                if (manager != null) {
                    if (!manager.isTouchExplorationEnabled()) {
                        Collection enabledServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
                        if (enabledServices.isEmpty()) {
                            enabled = false;
                        } else {
                            enabled = true;
                        }
                    } else {
                        enabled = true;
                    }
                } else {
                    enabled = false;
                }

                stateHolder = StateKt.mutableStateOf(enabled);
                composer.updateRememberedValue(stateHolder);
            }

            State touchState = (SnapshotState) stateHolder;
            // The observer block is rebuilt whenever the manager instance or the state object
            // changes, so it never holds an old state.
            boolean observerChanged = composer.changedInstance(manager) | composer.changed(touchState);
            Object observer = composer.rememberedValue();
            if (observerChanged || observer == empty) {
                observer = new ManagerBlock(manager, touchState, (byte) 5);
                composer.updateRememberedValue(observer);
            }

            ComposeUtils.disposableEffect(manager, (Function1) observer, composer);

            boolean accessibilityTouchExplorationEnabled = (Boolean) touchState.getValue();
            // The input mode is read as the integer held in the input-mode manager's state; the
            // value 2 rules out pointer handling below.
            int inputMode = ((RoleValue) ((InputModeManager) composer.consume(InputModeLocals.inputModeManager)).state
                    .getValue()).value;
            boolean defaultTextStyle = (Boolean) composer.consume(AnnotatedTextLayout.defaultTextStyleProvider);

            // Decides whether the annotations get their own pointer handling
            int interactive;
            // Pointer handling needs all of these: annotations present, enableView or at least 100
            // annotations, accessibility off, input mode not 2, and the default-style flag off. Example:
            // 99 annotations with enableView false take the span path.
            if (!annotations.isEmpty() && (enableView || annotations.size() >= 100)
                    && !accessibilityTouchExplorationEnabled && inputMode != 2 && !defaultTextStyle) {
                interactive = 1;
            } else {
                interactive = 0;
            }

            // The press handler is given this wrapped provider rather than textProvider itself.
            SnapshotState rememberedListener = StateKt.rememberUpdatedState(textProvider, composer);
            Object holderValue = composer.rememberedValue();
            // A one-element array is created once and never replaced; slot 0 is shared by the
            // press handler and the layout callback below.
            if (holderValue == empty) {
                holderValue = new TextLayoutResult[1];
                composer.updateRememberedValue(holderValue);
            }

            TextLayoutResult[] layoutHolder = (TextLayoutResult[]) holderValue;
            // These bits form spec's slot; 4 there means composer.changed(spec) returned true, and
            // the offset state is then reset to Offset.ZERO.
            int specChanged = changedFlags & 0xe;
            int specFlag = specChanged == 4 ? 1 : 0;
            Object offsetStateHolder = composer.rememberedValue();
            if (specFlag != 0 || offsetStateHolder == empty) {
                offsetStateHolder = StateKt.mutableStateOf(Offset.ZERO);
                composer.updateRememberedValue(offsetStateHolder);
            }

            SnapshotState offsetState = (SnapshotState) offsetStateHolder;
            if (interactive == 0) {
                // Each branch opens a group with its own key, even when the group is empty, so
                // switching branches replaces the group instead of reusing the other branch's
                // slots.
                composer.startReplaceableGroup(-1441901437);

                // The rebuilt text is reused until spec changes or the provider's identity hash
                // differs from the one seen on the last pass.
                boolean rememberCondition = specChanged == 4 | composer.changed(System.identityHashCode(textProvider));
                Object cached = composer.rememberedValue();
                if (rememberCondition || cached == empty) {

                    // The cache is a static map shared by every call, so the same spec and
                    // provider identity at another call site skip the rebuild.
                    TextCacheMap cache = TextCache.shared;
                    // With no annotations, textLayout keeps spec.result and nothing is cached.
                    if (!annotations.isEmpty()) {
                        Integer identityHashCode = System.identityHashCode(textProvider);
                        TextCacheKey cacheKey = new TextCacheKey(spec, identityHashCode);
                        AnnotatedText retrieved = (AnnotatedText) cache.get(cacheKey);
                        if (retrieved != null) {
                            textLayout = retrieved;
                        } else {
                            TextLayoutBuilder builder = new TextLayoutBuilder(textLayout);
                            MeasureSource source = new MeasureSource(textProvider);
                            // LinkedHashMap keeps groups in first-appearance order: keys a, b, a
                            // give group a with the first and third items, then group b, and spans
                            // are added in that order.
                            LinkedHashMap grouped = new LinkedHashMap<>();

                            // Groups the annotations by their key
                            for (Object item : annotations) {
                                String key = ((AnnotationItem) item).key;

                                Object group = grouped.get(key);
                                if (group == null) {
                                    ArrayList newList = new ArrayList<>();
                                    grouped.put(key, newList);
                                    group = newList;
                                }

                                ((List) group).add(item);
                            }

                            for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
                                String key2 = (String) entry.getKey();
                                Iterable items = (List) entry.getValue();

                                SpanGroup spanGroup = new SpanGroup(key2, null, source);

                                for (AnnotationItem item : (Iterable<AnnotationItem>) items) {
                                    int start = item.start;
                                    int end = item.end;
                                    // Each annotation's start and end offsets become one span
                                    // attached to the group for its key.
                                    SpanEntry span = new SpanEntry(spanGroup, start, end, 8);
                                    builder.spans.add(span);
                                }
                            }

                            textLayout = builder.build();
                            // The built text is stored right away, so the next call with the same
                            // key takes the retrieved path.
                            cache.put(cacheKey, textLayout);
                        }
                    }

                    // The text is remembered even when annotations were empty, so a later pass
                    // with unchanged inputs reads it back.
                    composer.updateRememberedValue(textLayout);
                    cached = textLayout;

                }

                textLayout = (AnnotatedText) cached;
                composer.endGroup(false);
            } else {
                // In the interactive case textLayout stays as spec.result, and the press handler
                // deals with the annotations.
                composer.startReplaceableGroup(-1441756295);
                composer.endGroup(false);
            }

            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier base;
            if (interactive != 0) {
                composer.startReplaceableGroup(-1441671231);

                boolean pressChanged = specChanged == 4 | composer.changedInstance(layoutHolder)
                        | composer.changed(rememberedListener);
                Object pressHandler = composer.rememberedValue();

                // The press handler is rebuilt when spec, the holder array or the wrapped provider
                // changes; spec is also passed as the pointer-input key.
                if (pressChanged || pressHandler == empty) {
                    pressHandler = new PressBlock(spec, layoutHolder, rememberedListener);
                    composer.updateRememberedValue(pressHandler);
                }

                base = PointerModifiers.pointerInput(emptyModifier, spec, (PointerInputEventHandler) pressHandler);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1441431973);
                composer.endGroup(false);
                base = emptyModifier;
            }

            composer.startReplaceableGroup(-1440935725);
            composer.endGroup(false);

            // The caller's modifier comes first, so it wraps the pointer handling added here.
            Modifier combined = modifier.then(base).then(emptyModifier);

            boolean layoutChanged = composer.changedInstance(layoutHolder) | composer.changed(defaultTextStyle)
                    | specChanged == 4 | composer.changed(offsetState) | composer.changedInstance(onClickListener);
            Object onLayout = composer.rememberedValue();
            if (layoutChanged || onLayout == empty) {
                // Rebuilt when the holder, the default-style flag, spec, the offset state or the
                // listener changes.
                ManagerBlock block = new ManagerBlock(layoutHolder, defaultTextStyle, spec, onClickListener,
                        offsetState);
                composer.updateRememberedValue(block);
                onLayout = block;
            }

            // changedFlags & 0x380 passes on only the slot holding shape's value, 256 or 128;
            // shape is the only tracked argument forwarded unchanged.
            ComposeUtils.text(textLayout, combined, shape, (Function1) onLayout, 0, false, 0, 0, null, composer,
                    changedFlags & 0x380);
        } else {
            composer.skipToGroupEnd();
        }

        // If a scope is returned, it gets a block built from the same arguments and the original
        // changed value, not the computed flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AnnotatedTextBlock(spec, shape, textProvider, onClickListener, modifier, enableView,
                    changed);
        }
    }
}
