/*
 * Draws the header inside one replace group: a tagged search field, then text buttons, each with
 * its own test tag. Search passes the trimmed query to onSearch, and clear empties the query
 * before it calls onClear. The two option buttons flip their MutableValue, and the items button
 * appears only when hasItems is true.
 */
package unnamed;

import com.example.research.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings screen's header: search field, search and clear buttons, two toggles and the item list button.
 */
public final class HeaderBar {
    public static final float HEIGHT = 56f;

    public static void render(FieldState query, boolean enabled, Function1 onSearch, Lambda0 onClear, MutableValue first,
            String firstText, MutableValue second, String secondText, boolean hasItems, Lambda0 itemAction,
            WeightModifier modifier, Composer c, int changed) {
        c.startReplaceGroup(-1702238541);
        Composables.textField(query, ComposeUtils.testTag(modifier, "search_field"), !enabled, null, null, null, null, null, false, null,
                new ImeAction(3, 115), KeyboardActions.DEFAULT, null, null, null, null, c, 0);
        // The query is trimmed when the button is clicked, so "  cat " searches for "cat".
        button("search_button", enabled, new ButtonContents(R.string.header_search), c,
                () -> onSearch.invoke(query.getText().text.trim()));
        button("clear_button", true, new ButtonContents(R.string.header_clear), c, () -> {
            // setText also increments FieldState.edits, so anything watching it sees the clear
            // before onClear runs.
            query.setText("");
            return onClear.invoke();
        });
        button("option_1", true, new TextLambda(firstText, (byte) 2), c, () -> toggle(first));
        button("option_2", true, new TextLambda(secondText, (byte) 2), c, () -> toggle(second));
        // Each branch opens and closes its own replace group, so the false branch keeps an empty
        // group and the nesting stays balanced.
        if (hasItems) {
            c.startReplaceGroup(-1702011022);
            button("items_button", true, new ButtonContents(R.string.header_items), c, itemAction::invoke);
            c.endGroup(false);
        } else {
            c.startReplaceGroup(-1701903117);
            c.endGroup(false);
        }
        c.endGroup(false);
    }

    private static void button(String tag, boolean enabled, Lambda2 content, Composer c, ValueFactory onClick) {
        ButtonKt.textButton(onClick, ComposeUtils.testTag(EmptyModifier.INSTANCE, tag), enabled, null, null, null, content, c, 805306368, 504);
    }

    private static Object toggle(MutableValue value) {
        // Any value other than Boolean.TRUE, null included, flips to true.
        value.value = !Boolean.TRUE.equals(value.value);
        return Unit.INSTANCE;
    }
}
