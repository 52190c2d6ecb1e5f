/*
 * Renders a composable form where the user types one or more dictionary source URLs, with an error
 * line under each input and add, cancel and confirm buttons. `SourceListContent` keeps the
 * editable fields in a remembered snapshot list and keeps errors set elsewhere in a remembered
 * snapshot map keyed by field index. It also derives a map of labels from the fields. Each field's
 * error comes from `validateSource`, which receives a `ValidationInput` holding: the trimmed text,
 * the saved sources, the URLs taken from them, every field's trimmed text, the field's label and
 * the localized messages. Confirm is enabled only after the same validation passes for each
 * non-empty field.
 */
package unnamed;

import com.example.research.R;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Form for entering dictionary source URLs, with per-field validation.
 */
public abstract class DictionarySourceForm {

    /**
     * Splits text on runs of whitespace, commas or semicolons. For example, "a, b;c" gives a, b
     * and c.
     */
    public static final Regex urlSplitRegex = new Regex("[\\s,;]+");

    /**
     * Shape handed to each text field built in `SourceListContent`.
     */
    public static final ErrorUtils dictionaryFieldShape = new ErrorUtils((byte) 16);

    /**
     * Emits one restartable group. When it runs, it builds a column with a title, one text field
     * per source field, an add button, and a row holding cancel and confirm. `onSourcesUpdates`
     * goes to `ConfirmSourcesAction`, and `onConfirm` goes to the cancel `ClearFocusAction`
     * together with the focus manager. When skipped, the previous output stays and only the
     * restart callback is refreshed.
     */
    public static final void SourceListContent(List sources, Function1 onSourcesUpdates, ValueFactory onConfirm, Modifier modifier, Composer composer, int changed) {
        NodeSetter setModifier = NodeSetters.setModifier;
        NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
        NodeSetter setLocalMap = NodeSetters.setLocalMap;
        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
        HorizontalAlignment start = NodeSetters.start;
        composer.startRestartGroup(261602457);
        // `dirty` merges the caller's changed bits with one flag per parameter. 4, 32 and 256
        // record that sources, `onSourcesUpdates` and `onConfirm` changed; 2, 16 and 128 record
        // that they did not.
        int dirty = changed | (composer.changed(sources) ? 4 : 2) | (composer.changedInstance(onSourcesUpdates) ? 32 : 16)
                | (composer.changedInstance(onConfirm) ? 256 : 128) | 0xc00;
        Modifier currentModifier;
        // If `shouldExecute` declines, the else branch skips to the group end and keeps the
        // caller's modifier for the restart callback.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // `rememberedValue` takes no key, so each call reads the next remembered slot in turn.
            // These blocks must keep their order across compositions. On first run the field list
            // starts with one empty `SourceField`, and it survives recomposition afterwards.
            Object rememberedFields = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            if (rememberedFields == empty) {
                SourceField[] initialFields = {new SourceField("")};
                SnapshotStateList newFields = new SnapshotStateList();
                rememberedFields = newFields;
                newFields.addAll(ArraysKt.asList(initialFields));
                composer.updateRememberedValue(rememberedFields);
            }
            SnapshotStateList sourceFields = (SnapshotStateList) rememberedFields;
            Object rememberedErrors = composer.rememberedValue();
            if (rememberedErrors == empty) {
                // Maps a field index to an error message. It is read below through
                // `errors.get(index)` and is also passed to the effect, the remove buttons and the
                // confirm action.
                rememberedErrors = new SnapshotStateMap();
                composer.updateRememberedValue(rememberedErrors);
            }
            SnapshotStateMap errors = (SnapshotStateMap) rememberedErrors;
            FocusState focusState = SetterFactoryKt.rememberFocusState(composer);
            FocusManager focusManager = (FocusManager) composer.consume(CompositionLocals.localFocusManager);
            Object rememberedEffect = composer.rememberedValue();
            if (rememberedEffect == empty) {
                // The effect block is created once over the field list and error map. It is
                // launched with `Unit.INSTANCE` as its key, which never changes.
                rememberedEffect = new LaunchedBlock(sourceFields, errors, null, (byte) 19);
                composer.updateRememberedValue(rememberedEffect);
            }
            EffectsKt.launchedEffect((Function2) rememberedEffect, composer, Unit.INSTANCE);
            // The localized messages are re-read on every run. `validateSource` returns one of
            // them depending on which check fails.
            ErrorMessages messages = new ErrorMessages(Strings.get(R.string.dictionary_source_url_empty, composer),
                    Strings.get(R.string.dictionary_source_duplicate_in_form, composer),
                    Strings.get(R.string.dictionary_source_duplicate, composer),
                    Strings.get(R.string.dictionary_source_duplicate_prefix, composer),
                    Strings.get(R.string.dictionary_source_invalid_protocol, composer),
                    Strings.get(R.string.dictionary_source_invalid_extension, composer),
                    Strings.get(R.string.dictionary_source_too_long, composer),
                    Strings.get(R.string.dictionary_source_invalid_url, composer),
                    Strings.get(R.string.dictionary_source_suspicious_characters, composer));
            int sourcesDirty = dirty & 0xe;
            // `sourcesChanged` is 1 only when the sources bits of `dirty` equal 4, which is the
            // value set when `composer.changed(sources)` reported a new list.
            int sourcesChanged = sourcesDirty != 4 ? 0 : 1;
            Object rememberedUrls = composer.rememberedValue();
            // The set of URLs taken from saved sources is rebuilt when sources changes or on first
            // run. Sources whose URL `UrlParser.extract` returns null are left out, and repeated
            // URLs collapse into one set entry.
            if (sourcesChanged != 0 || rememberedUrls == empty) {
                ArrayList urls = new ArrayList<>();
                for (DictionarySource source : (List<DictionarySource>) sources) {
                    String url = UrlParser.extract(source.url);
                    if (url != null) {
                        urls.add(url);
                    }
                }
                rememberedUrls = CollectionsKt.toSet(urls);
                composer.updateRememberedValue(rememberedUrls);
            }
            Set validUrls = (Set) rememberedUrls;
            Object rememberedLabels = composer.rememberedValue();
            if (rememberedLabels == empty) {
                // `labels` is a derived state over the field list, so its map follows field edits.
                // Below it is looked up by each field's trimmed text.
                rememberedLabels = SnapshotStateKt.derivedStateOf(new SourceErrorsFunction(sourceFields, (byte) 3));
                composer.updateRememberedValue(rememberedLabels);
            }
            State labels = (State) rememberedLabels;
            // The column fills the width, wraps its height, carries the focus state and has
            // padding 24. The measure policy on the next line spaces its children 8 apart.
            Modifier columnModifier = PaddingKt.padding(SetterFactoryKt.applyState(EmptyModifier.INSTANCE.then(SizeModifiers.fillMaxWidth).then(SizeModifiers.wrapContentHeight), focusState), 24.0F);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8.0F, new ErrorUtils((byte) 0)), start, composer, 6);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ComposerUtils.materialize(composer, columnModifier);
            // When inserting, a node is created from `UiNode.FACTORY`; otherwise the existing node
            // is reused. Measure policy, locals, key hash and modifier are then applied in that
            // order.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = UiNode.FACTORY;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocalMap, composer, columnLocals);
            NodeUpdater.set(setCompositeKeyHash, composer, columnKeyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            // Title text, styled with the title style from the current theme's typography.
            TextComponents.text(Strings.get(R.string.dictionary_source_add_button, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((ThemeValues) composer.consume(ThemeLocals.localTheme)).typography.titleStyle, composer, 0, 0, 131070);
            // A replace group wraps the per-field loop. Inside, each optional part opens its own
            // keyed group in both branches, so the slot layout lines up whether or not the part is
            // shown.
            composer.startReplaceGroup(1138243864);
            ListIterator fieldIterator = sourceFields.listIterator();
            int index = 0;
            while (true) {
                boolean hasNext = fieldIterator.hasNext();
                // The modifier is reset each pass before the exit check. After the loop it is
                // therefore `EmptyModifier`, and that value feeds the spacers and the restart
                // callback.
                currentModifier = EmptyModifier.INSTANCE;
                if (!hasNext) {
                    break;
                }
                Object item = fieldIterator.next();
                int nextIndex = index + 1;
                // Throws before a wrapped negative index can be used.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                SourceField field = (SourceField) item;
                // `isLast` only chooses the IME action below: 7 for the last field, 6 for the
                // others.
                boolean isLast = index == sourceFields.size() - 1;
                String correctedUrl = extractSourceText(field);
                String label = (String) ((Map) labels.getValue()).get(correctedUrl);
                int size = sourceFields.size();
                // Uses `|` rather than `||` so that every `changed` call runs and records its slot
                // each time. `changedInt(size)` catches added or removed fields, which change
                // duplicate counts.
                boolean textChanged = composer.changed(correctedUrl) | composer.changed(validUrls);
                boolean inputsChanged = composer.changedInt(size) | textChanged | composer.changed(label);
                Object rememberedError = composer.rememberedValue();
                if (inputsChanged || rememberedError == empty) {
                    // Every field's trimmed text is passed so `validateSource` can count
                    // duplicates within the form.
                    ArrayList allCorrectedUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceFields, 10));
                    ListIterator textIterator = sourceFields.listIterator();
                    while (textIterator.hasNext()) {
                        allCorrectedUrls.add(extractSourceText((SourceField) textIterator.next()));
                    }
                    rememberedError = validateSource(new ValidationInput(correctedUrl, sources, validUrls, allCorrectedUrls, label, messages));
                    composer.updateRememberedValue(rememberedError);
                }
                String currentError = (String) rememberedError;
                // An error stored for this index overrides the computed one. If `errors` holds "x"
                // at index 2, field 2 shows "x" even when its text is valid.
                String lastError = (String) errors.get(index);
                if (lastError != null) {
                    currentError = lastError;
                }
                boolean isError = currentError != null;
                ComposableLambda supportingText;
                // Both branches open a group with a distinct key, even when nothing is emitted.
                // This lets the composer swap the group when the error appears or clears.
                if (currentError == null) {
                    composer.startReplaceGroup(2064203869);
                    composer.endGroup(false);
                    supportingText = null;
                } else {
                    composer.startReplaceGroup(2064203870);
                    supportingText = Composables.composableLambda(480294993, new TextLambda(currentError, (byte) 2), composer);
                    composer.endGroup(false);
                }
                Modifier baseModifier = EmptyModifier.INSTANCE;
                // Only the first field gets the `url_input_field` tag and the focus target. Its
                // semantics function is remembered once, inside this group.
                if (index == 0) {
                    composer.startReplaceGroup(2064369131);
                    Modifier taggedModifier = ComposeUtils.testTag(currentModifier, "url_input_field");
                    Object rememberedSemantics = composer.rememberedValue();
                    if (rememberedSemantics == empty) {
                        rememberedSemantics = new FocusRequesterFunction((byte) 21);
                        composer.updateRememberedValue(rememberedSemantics);
                    }
                    currentModifier = FocusModifierKt.focusTarget(taggedModifier, false, (Function1) rememberedSemantics);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(2064568306);
                    composer.endGroup(false);
                }
                // `baseModifier` is empty, so `fieldModifier` is the first field's tagged
                // modifier, or empty for every other field.
                Modifier fieldModifier = baseModifier.then(currentModifier);
                KeyboardActions keyboardActions = KeyboardActions.DEFAULT;
                ImeAction imeAction = new ImeAction(isLast ? 7 : 6, 115);
                ComposableLambda removeButton;
                // A remove button is built only when more than one field exists, so the last
                // remaining field has no remove button.
                if (sourceFields.size() > 1) {
                    composer.startReplaceGroup(2064979800);
                    removeButton = Composables.composableLambda(1972413594, new RemoveSourceLambda(index, sourceFields, errors), composer);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(2065349133);
                    composer.endGroup(false);
                    removeButton = null;
                }
                // The prefix shows a label built from the field's index by `SourceFieldLabel`.
                ComposableLambda prefix = Composables.composableLambda(722887349, new SourceFieldLabel(index), composer);
                Composables.textField(field, fieldModifier, false, null, null, prefix, removeButton, supportingText, isError, dictionaryFieldShape, imeAction, keyboardActions, null, null, null, null, composer, 1572864);
                index = nextIndex;
            }
            composer.endGroup(false);
            Object rememberedAddSource = composer.rememberedValue();
            if (rememberedAddSource == empty) {
                // The add action is built once over the field list and kept for later
                // compositions.
                rememberedAddSource = new SourceErrorsFunction(sourceFields, (byte) 4);
                composer.updateRememberedValue(rememberedAddSource);
            }
            ValueFactory addSource = (ValueFactory) rememberedAddSource;
            // The add button is aligned to the start edge and tagged `add_another_url_button`.
            Modifier addButtonModifier = ComposeUtils.testTag(new HorizontalAlignModifier(start), "add_another_url_button");
            Object rememberedAddSemantics = composer.rememberedValue();
            if (rememberedAddSemantics == empty) {
                rememberedAddSemantics = new FocusRequesterFunction((byte) 22);
                composer.updateRememberedValue(rememberedAddSemantics);
            }
            ButtonKt.textButton(addSource, FocusModifierKt.focusTarget(addButtonModifier, false, (Function1) rememberedAddSemantics), false, null, null, null, ButtonContents.addAnotherLabel, composer, 805306374, 508);
            SpacerKt.spacer(composer, SizeModifiers.height(currentModifier, 8.0F));
            // A row whose children are spaced 16 apart and centered vertically.
            Modifier rowModifier = PaddingKt.paddingDefault(EmptyModifier.INSTANCE, 0.0F, 8.0F, 0.0F, 0.0F, 13);
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(16.0F, new ErrorUtils((byte) 0)), NodeSetters.centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposerUtils.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            NodeUpdater.set(setLocalMap, composer, rowLocals);
            NodeUpdater.set(setCompositeKeyHash, composer, rowKeyHash);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // The cancel action is rebuilt when the focus manager instance changes or when
            // `onConfirm`'s bits in `dirty` equal 256, meaning it was reported changed.
            boolean cancelChanged = composer.changedInstance(focusManager) | (dirty & 0x380) == 256;
            Object rememberedCancel = composer.rememberedValue();
            if (cancelChanged || rememberedCancel == empty) {
                rememberedCancel = new ClearFocusAction(focusManager, onConfirm, (byte) 20);
                composer.updateRememberedValue(rememberedCancel);
            }
            // Cancel and confirm both get weight 1, so they split the row width evenly.
            ButtonKt.textButton((ValueFactory) rememberedCancel, new WeightModifier(1.0F, true), false, null, null, null, ButtonContents.cancelLabel, composer, 805306368, 508);
            // The confirm action is rebuilt when the messages, sources, URL set, focus manager or
            // `onSourcesUpdates` change, because it captures all of them.
            boolean confirmChanged = composer.changed(messages) | sourcesDirty == 4 | composer.changedInstance(validUrls) | composer.changedInstance(focusManager) | (dirty & 0x70) == 32;
            Object rememberedConfirm = composer.rememberedValue();
            if (confirmChanged || rememberedConfirm == empty) {
                rememberedConfirm = new ConfirmSourcesAction(errors, sourceFields, focusManager, onSourcesUpdates, messages, labels, sources, validUrls);
                composer.updateRememberedValue(rememberedConfirm);
            }
            ValueFactory confirm = (ValueFactory) rememberedConfirm;
            Modifier confirmTagged = ComposeUtils.testTag(new WeightModifier(1.0F, true), "add_confirm_button");
            Object rememberedConfirmSemantics = composer.rememberedValue();
            if (rememberedConfirmSemantics == empty) {
                rememberedConfirmSemantics = new FocusRequesterFunction((byte) 20);
                composer.updateRememberedValue(rememberedConfirmSemantics);
            }
            Function1 confirmSemantics = (Function1) rememberedConfirmSemantics;
            // `confirmEnabled` stays false unless the labeled block below reaches its final
            // assignment.
            boolean confirmEnabled = false;
            Modifier confirmModifier = FocusModifierKt.focusTarget(confirmTagged, false, confirmSemantics);
            // Enabled only when at least one field is filled and no filled field has a validation error.
            enabledCheck:
            {
                if (!sourceFields.isEmpty()) {
                    // The do-while stops at the first non-blank field. If it runs out first, the
                    // break leaves confirm disabled. Fields "" and "  " disable confirm; "" and
                    // "a" go on to validation.
                    ListIterator blankIterator = sourceFields.listIterator();
                    do {
                        if (!blankIterator.hasNext()) {
                            break enabledCheck;
                        }
                    } while (StringsKt.isBlank(extractSourceText((SourceField) blankIterator.next())));
                    if (!sourceFields.isEmpty()) {
                        ListIterator errorIterator = sourceFields.listIterator();
                        while (errorIterator.hasNext()) {
                            String text = extractSourceText((SourceField) errorIterator.next());
                            // Empty trimmed texts are skipped, so empty extra fields do not block
                            // confirm.
                            if (text.length() == 0) {
                                continue;
                            }
                            String label = (String) ((Map) labels.getValue()).get(text);
                            ArrayList allTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceFields, 10));
                            ListIterator textIterator = sourceFields.listIterator();
                            while (textIterator.hasNext()) {
                                allTexts.add(extractSourceText((SourceField) textIterator.next()));
                            }
                            // The first field that fails validation breaks out with confirm still
                            // disabled. Each field's check rebuilds the full text list.
                            if (validateSource(new ValidationInput(text, sources, validUrls, allTexts, label, messages)) != null) {
                                break enabledCheck;
                            }
                        }
                    }
                    confirmEnabled = true;
                }
            }
            ButtonKt.textButton(confirm, confirmModifier, confirmEnabled, null, null, null, ButtonContents.confirmLabel, composer, 805306368, 504);
            // Closes the row node. The later `endGroup(true)` closes the column node.
            composer.endGroup(true);
            SpacerKt.spacer(composer, SizeModifiers.height(currentModifier, 8.0F));
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        }
        // `endRestartGroup` returns a scope when this group can be recomposed. Its block reruns
        // the function with the same arguments and the modifier in use at this point.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeCallback(sources, onSourcesUpdates, onConfirm, currentModifier, changed);
        }
    }


    /**
     * The trimmed text is both the validated value and the key into `labels`. So " a" and "a"
     * count as duplicates of each other.
     */
    public static final String extractSourceText(SourceField field) {
        return StringsKt.trim(field.getText().text).toString();
    }

    /**
     * Returns the first failing message, or null. Empty text passes. Otherwise the checks run in
     * this order: the text appears more than once among all fields; the text equals a saved
     * source's url; the label is in the extracted URL set; then `UrlParser.validate`. With fields
     * ["a","a"] and text "a", `duplicateInForm` is returned before any URL check runs.
     */
    public static final String validateSource(ValidationInput input) {
        String text = input.text;
        ErrorMessages errorMessages = input.messages;
        if (text.length() != 0) {
            ArrayList allTexts = input.allTexts;
            int count;
            if (allTexts.isEmpty()) {
                count = 0;
            } else {
                int size = allTexts.size();
                count = 0;
                int position = 0;
                while (position < size) {
                    Object other = allTexts.get(position);
                    position++;
                    // `count` includes this field's own entry, so more than 1 means another field
                    // has the same text. The `++count < 0` test throws if the count overflows int.
                    if (Intrinsics.areEqual(other, text) && ++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            if (count > 1) {
                return errorMessages.duplicateInForm;
            }
            List existingSources = input.sources;
            if (existingSources == null || !existingSources.isEmpty()) {
                Iterator iterator = existingSources.iterator();
                while (iterator.hasNext()) {
                    // Compares with `equals` against the stored url as written, so the match is
                    // exact and case-sensitive.
                    if (Intrinsics.areEqual(((DictionarySource) iterator.next()).url, text)) {
                        return errorMessages.duplicate;
                    }
                }
            }
            String label = input.label;
            // A null label skips this check.
            if (label != null && input.urls.contains(label)) {
                return errorMessages.duplicatePrefix;
            }
            UrlResult result = UrlParser.validate(text);
            if (!(result instanceof UrlValid)) {
                if (!(result instanceof UrlInvalid)) {
                    ErrorUtils.unexpectedBranch();
                    return null;
                }
                // Ordinal 0 breaks out of the switch and the method returns null. Ordinals 1 to 5
                // each map to one message.
                switch (((UrlInvalid) result).error.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        return errorMessages.invalidProtocol;
                    case 2:
                        return errorMessages.invalidExtension;
                    case 3:
                        return errorMessages.tooLong;
                    case 4:
                        return errorMessages.invalidUrl;
                    case 5:
                        return errorMessages.suspiciousCharacters;
                    default:
                        ErrorUtils.unexpectedBranch();
                        return null;
                }
            }
        }
        return null;
    }

}
