/*
 * Renders one of three composable contents from values captured at construction. Each constructor
 * fixes variant to 0, 1 or 2 and stores its arguments in the same Object fields under different
 * meanings, and invoke casts them back according to variant. Variant 0 emits a padded row with a
 * header bar and a settings icon button. Variant 1 forwards everything to LayoutUtils.renderList.
 * Variant 2 is handled by the default branch and draws a text field through TextFields.render.
 * invoke takes the Composer and the changed flags as its two arguments and returns Unit in every
 * branch.
 */
package unnamed;

import com.example.research.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

/**
 * Composable lambda shared by three screens; {@code variant} selects the one to draw and
 * the captured fields are reused between them.
 */
public final class SettingsContentLambda implements Lambda2 {
    public final byte variant;
    /**
     * No field name fits every variant; the casts in invoke show what each field holds for each
     * variant.
     */
    public final Object modifier;
    public final LambdaBase handler;
    public final Object extra;
    public final boolean isError;
    public final Object colors;
    public final Object state;
    public final boolean enabled;
    public final Object options;
    public final Object source;
    public final Object leading;
    public final Object trailing;
    public final Object items;
    public final Object shape;
    public final Object style;
    public final Object insets;
    public final Object scope;
    public final Object content;

    /**
     * Text field variant: sets variant 2, which the default branch of invoke reads.
     */
    public SettingsContentLambda(UiModifier modifier, FieldHandler handler, FieldOptions extra, boolean isError,
            FieldColors colors, FieldState state, boolean enabled, InputConfig options, InteractionTracker source,
            Lambda2 leading, Lambda2 trailing, ValueTransform items, ErrorUtils shape, TextStyleSpec style,
            KeyboardSpec insets, ShapeSpec scope, ColorSpec content) {
        this.variant = (byte) 2;
        this.modifier = modifier;
        this.handler = handler;
        this.extra = extra;
        this.isError = isError;
        this.colors = colors;
        this.state = state;
        this.enabled = enabled;
        this.options = options;
        this.source = source;
        this.leading = leading;
        this.trailing = trailing;
        this.items = items;
        this.shape = shape;
        this.style = style;
        this.insets = insets;
        this.scope = scope;
        this.content = content;
    }

    /**
     * List variant: sets variant 1, and invoke forwards the fields to renderList.
     */
    public SettingsContentLambda(List items, List state, ListColors colors, ListShapes options,
            ListTypography source, boolean isError, boolean enabled, ListState leading, Lambda0 handler,
            Function1 modifier, Lambda0 extra, Lambda0 trailing, Function1 shape,
            Function1 style, Lambda0 insets, Function1 scope, UiModifier content, int changed) {
        this.variant = (byte) 1;
        this.items = items;
        this.state = state;
        this.colors = colors;
        this.options = options;
        this.source = source;
        this.isError = isError;
        this.enabled = enabled;
        this.leading = leading;
        this.handler = handler;
        this.modifier = modifier;
        this.extra = extra;
        this.trailing = trailing;
        this.shape = shape;
        this.style = style;
        this.insets = insets;
        this.scope = scope;
        this.content = content;
    }

    /**
     * Header row variant: sets variant 0. leading and trailing hold the two strings that invoke
     * passes to HeaderBar.render.
     */
    public SettingsContentLambda(boolean isError, FieldState state, boolean enabled, Function1 modifier,
            Lambda0 handler, MutableValue colors, String leading, MutableValue options, String trailing, List items,
            ItemController shape, WorkScope style, InsetsBase insets, LaunchContext scope, Lambda0 extra,
            ActionSink content, MutableValue source) {
        this.variant = (byte) 0;
        this.isError = isError;
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.handler = handler;
        this.colors = colors;
        this.leading = leading;
        this.options = options;
        this.trailing = trailing;
        this.items = items;
        this.shape = shape;
        this.style = style;
        this.insets = insets;
        this.scope = scope;
        this.extra = extra;
        this.content = content;
        this.source = source;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit done = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    FieldState fieldState = (FieldState) state;
                    Function1 onChange = (Function1) modifier;
                    Lambda0 onClick = (Lambda0) handler;
                    MutableValue firstValue = (MutableValue) colors;
                    String firstText = (String) leading;
                    MutableValue secondValue = (MutableValue) options;
                    String secondText = (String) trailing;
                    Collection collection = (List) items;
                    ItemController controller = (ItemController) shape;
                    WorkScope workScope = (WorkScope) style;
                    InsetsBase insetsHandle = (InsetsBase) insets;
                    LaunchContext launchContext = (LaunchContext) scope;
                    Lambda0 onSettingsClick = (Lambda0) extra;
                    ActionSink actionSink = (ActionSink) content;
                    MutableValue iconValue = (MutableValue) source;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // shouldExecute receives bit 0 of changed and whether the low two bits differ
                    // from 2. When it returns false, skipToGroupEnd keeps the earlier output.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        ModifierElement fill = SizeModifiers.fillMaxWidth;
                        InsetsPadding barPadding;
                        // Each branch reads the insets inside its own replace group with a
                        // distinct key, so the composer can tell the branches apart across
                        // recompositions. The padding flag value is 15 when isError is true and
                        // 0xf | 0x10 = 31 otherwise.
                        if (isError) {
                            composer.startReplaceGroup(-142144138);
                            InsetsGroup bars = InsetsProvider.of(composer).bars;
                            barPadding = new InsetsPadding(bars, 15);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-142053680);
                            InsetsGroup bars = InsetsProvider.of(composer).bars;
                            barPadding = new InsetsPadding(bars, 0xf | 0x10);
                            composer.endGroup(false);
                        }
                        UiModifier barModifier = ModifierUtils.withInsets(fill, barPadding);
                        EmptyModifier blank = EmptyModifier.INSTANCE;
                        UiModifier cutoutModifier;
                        if (isError) {
                            composer.startReplaceGroup(-141876515);
                            InsetsBase cutout = InsetsProvider.of(composer).cutout;
                            cutoutModifier = ModifierUtils.withInsets(blank, new InsetsPadding(cutout, 32));
                            composer.endGroup(false);
                        } else {
                            // This empty group still starts and ends, so both branches of the if
                            // leave one group behind.
                            composer.startReplaceGroup(-141763117);
                            composer.endGroup(false);
                            cutoutModifier = blank;
                        }
                        // Adds 16 of padding at start and end and 8 at top and bottom, around the
                        // full-width row with its inset padding.
                        UiModifier rowModifier = PaddingKt.padding(barModifier.then(cutoutModifier), 16.0F, 8.0F, 16.0F, 8.0F);
                        // Row children are spaced 8 apart and centred vertically.
                        RowMeasurePolicy policy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0F, new ErrorUtils((byte) 0)),
                                NodeSetters.centerVertically, composer, 54);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap locals = composer.currentCompositionLocalMap();
                        UiModifier materialized = ComposerUtils.materialize(composer, rowModifier);
                        // Emits the row's layout node: it is created while the composer is
                        // inserting and reused otherwise. Its measure policy, composition locals,
                        // key hash and modifier are then set before the children are composed.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(UiNode.FACTORY);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(NodeSetters.setMeasurePolicy, composer, policy);
                        NodeUpdater.set(NodeSetters.setLocalMap, composer, locals);
                        NodeUpdater.set(NodeSetters.setCompositeKeyHash, composer, hashCode);
                        NodeUpdater.applyKeyHash(composer);
                        NodeUpdater.set(NodeSetters.setModifier, composer, materialized);
                        boolean hasItems = !collection.isEmpty();
                        // The non-short-circuit | makes every changed call run, so each input is
                        // checked on every pass. The item action is rebuilt only when one of these
                        // four inputs changed or on first composition, when the slot holds the
                        // empty marker.
                        boolean argsChanged = composer.changedInstance(controller) | composer.changedInstance(workScope)
                                | composer.changed(insetsHandle) | composer.changed(launchContext);
                        Object remembered = composer.rememberedValue();
                        EmptyMarker empty = ComposerDefaults.empty;
                        if (argsChanged || remembered == empty) {
                            remembered = new ItemActionLambda(controller, workScope, insetsHandle, launchContext, actionSink, (byte) 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Lambda0 itemAction = (Lambda0) remembered;
                        // Weight 1 with fill set lets the header bar take the row's remaining
                        // width beside the icon button.
                        WeightModifier weight = new WeightModifier(1.0F, true);
                        HeaderBar.render(fieldState, this.enabled, onChange, onClick, firstValue, firstText, secondValue,
                                secondText, hasItems, itemAction, weight, composer, 2129920);
                        float barHeight = HeaderBar.HEIGHT;
                        // The button has a fixed height of 56 and a test tag. Its semantics block
                        // is remembered once with no keys, since ConfigLambda captures nothing
                        // from this lambda.
                        UiModifier buttonModifier = ComposeUtils.testTag(SizeModifiers.height(blank, 56.0F), "settings_button");
                        Object configBlock = composer.rememberedValue();
                        if (configBlock == empty) {
                            configBlock = new ConfigLambda((byte) 12);
                            composer.updateRememberedValue(configBlock);
                        }
                        UiModifier semanticModifier = SemanticsModifiers.semantics(buttonModifier, false, (Function1) configBlock);
                        LocalKey themeKey = ThemeLocals.localTheme;
                        long contentColor = ((ThemeValues) composer.consume(themeKey)).palette.contentColor;
                        long accentColor = ((ThemeValues) composer.consume(themeKey)).palette.accentColor;
                        long none = ColorUtils.NONE;
                        Palette palette = ((ThemeValues) composer.consume(themeKey)).palette;
                        IconColors cachedColors = palette.iconColors;
                        // Default icon colors are built from palette entries the first time they
                        // are needed and cached on the palette, so later compositions reuse them.
                        if (cachedColors == null) {
                            cachedColors = new IconColors(PaletteUtils.colorFor(palette, 25), PaletteUtils.colorFor(palette, 9),
                                    ColorUtils.withAlpha(0.1F, PaletteUtils.colorFor(palette, 17)),
                                    ColorUtils.withAlpha(0.38F, PaletteUtils.colorFor(palette, 17)));
                            palette.iconColors = cachedColors;
                        }
                        // The cached set is copied with the theme's content and accent colors, and
                        // ColorUtils.NONE fills the last two slots.
                        IconColors iconColors = cachedColors.copy(contentColor, accentColor, none, none);
                        UiHelpers.iconButton(1572864,
                                Composables.composableLambda(-510138437, new IconContentLambda(iconValue, (byte) 20), composer),
                                onSettingsClick, composer, iconColors, semanticModifier, null, false);
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 1:
                {
                    // Fields are read back using the list constructor's mapping. arg2 is ignored;
                    // updateChangedFlags(1) is passed to renderList instead.
                    List highlights = (List) items;
                    List progressSteps = (List) state;
                    ListColors listColors = (ListColors) colors;
                    ListShapes shapes = (ListShapes) options;
                    ListTypography typography = (ListTypography) source;
                    ListState listState = (ListState) leading;
                    Lambda0 onLogsClick = (Lambda0) handler;
                    Function1 onCopyLogs = (Function1) modifier;
                    Lambda0 onShare = (Lambda0) extra;
                    Lambda0 onReportBug = (Lambda0) trailing;
                    Function1 onClearLogs = (Function1) shape;
                    Function1 onToggle = (Function1) style;
                    Lambda0 onRetry = (Lambda0) insets;
                    Function1 onSelect = (Function1) scope;
                    UiModifier listModifier = (UiModifier) content;
                    Composer composer = (Composer) arg1;
                    int flags = ComposerUtils.updateChangedFlags(1);
                    LayoutUtils.renderList(highlights, progressSteps, listColors, shapes, typography, this.isError,
                            this.enabled, listState, onLogsClick, onCopyLogs, onShare, onReportBug, onClearLogs, onToggle,
                            onRetry, onSelect, listModifier, composer, flags);
                    return done;
                }
            default:
                {
                    UiModifier fieldModifier = (UiModifier) modifier;
                    FieldHandler fieldHandler = (FieldHandler) handler;
                    FieldOptions fieldOptions = (FieldOptions) extra;
                    FieldColors fieldColors = (FieldColors) colors;
                    FieldState fieldState = (FieldState) state;
                    InputConfig inputConfig = (InputConfig) options;
                    InteractionTracker tracker = (InteractionTracker) source;
                    Lambda2 leadingContent = (Lambda2) leading;
                    Lambda2 trailingContent = (Lambda2) trailing;
                    ValueTransform transform = (ValueTransform) items;
                    ErrorUtils fieldShape = (ErrorUtils) shape;
                    TextStyleSpec textStyle = (TextStyleSpec) style;
                    KeyboardSpec keyboard = (KeyboardSpec) insets;
                    ShapeSpec shapeSpec = (ShapeSpec) scope;
                    ColorSpec colorSpec = (ColorSpec) content;
                    Composer composer = (Composer) arg1;
                    int changed = (Integer) arg2;
                    // Uses the same skip check as variant 0.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        UiModifier decorated = FieldModifiers.decorate(fieldModifier, fieldHandler, fieldOptions, composer);
                        // The default error message is loaded on every run but used only as the
                        // semantics label when isError is true.
                        String errorMessage = Strings.get(R.string.default_error_message, composer);
                        boolean error = this.isError;
                        // The 280 by 56 minimum size applies whether or not the error label was
                        // added.
                        UiModifier sized = SizeModifiers.minSize(
                                error ? SemanticsModifiers.semantics(decorated, false, new LabelLambda(errorMessage, (byte) 10)) : decorated,
                                280.0F, 56.0F);
                        // Text color is errorColor in the error state and normalColor otherwise.
                        ColorHolder textColor = new ColorHolder(error ? fieldColors.errorColor : fieldColors.normalColor);
                        boolean fieldEnabled = this.enabled;
                        // The decoration lambda and FieldBoxLambda capture the same enabled flag,
                        // error flag and tracker as the field, so the box and its decoration
                        // follow the field's state.
                        ComposedBlock decoration = Composables.composableLambda(-98391231,
                                new FieldDecorLambda(fieldEnabled, error, tracker, fieldColors, colorSpec), composer);
                        // 0 is passed to TextFields.render as its changed flags.
                        TextFields.render(fieldState, sized, fieldEnabled, fieldShape, textStyle, keyboard, inputConfig, tracker,
                                textColor,
                                new FieldBoxLambda(fieldState, fieldOptions, inputConfig, fieldHandler, leadingContent,
                                        trailingContent, fieldEnabled, error, tracker, transform, fieldColors, decoration),
                                shapeSpec, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
        }
    }
}
