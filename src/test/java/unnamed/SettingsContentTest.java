/*
 * Robolectric tests that compose the three forms of SettingsContentLambda (the S0 header, the S1
 * log list and the S2 field, picked by constructor) into the stub Composer and check the UiNode
 * tree by test tag. Click handlers are read from a node's "click" element and run. Each callback
 * under test appends to calls, so one list shows which effects fired and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsContentTest {
    final Composer c = new Composer(RuntimeEnvironment.getApplication());
    final List<Object> calls = new ArrayList<>();

    /**
     * The changed value the Composer passes in is dropped and the caller's value is used instead,
     * so a test can hand content a nonzero flag; headerWithoutItemsAndSkippedPass passes 2 to get
     * a skipped pass.
     */
    void compose(SettingsContentLambda content, int changed) {
        c.compose((cc, ch) -> content.invoke(cc, changed));
    }

    Object click(String tag) {
        // Throws NullPointerException when no node carries the tag, since findTag then gives null.
        Object onClick = c.findTag(tag).modifier.find("click").value;
        // Nodes built by ButtonKt.textButton store a ValueFactory under "click" rather than a
        // Lambda0, so both kinds are run here; any other value fails the cast.
        return onClick instanceof Lambda0 ? ((Lambda0) onClick).invoke() : ((ValueFactory) onClick).createDefault();
    }

    Lambda0 record(String name) {
        return () -> calls.add(name);
    }

    SettingsContentLambda header(FieldState query, MutableValue first, List items) {
        ItemController controller = sink -> sink.send("items");
        WorkScope scope = (ctx, block) -> {
            calls.add(ctx);
            block.run();
        };
        return new SettingsContentLambda(false, query, true, calls::add, record("clear"), first, "Exact", new MutableValue(true),
                "Fuzzy", items, controller, scope, new InsetsBase(), new LaunchContext(), record("settings"), calls::add,
                new MutableValue("⚙"));
    }

    // S0
    @Test
    public void headerRowWiresItsButtons() {
        FieldState query = new FieldState("cat");
        MutableValue first = new MutableValue(false);
        compose(header(query, first, List.of("cat")), 0);
        assertEquals(1, c.root.children().size);
        assertSame(query, c.findTag("search_field").modifier.find("textField").value);
        assertEquals(List.of("Fuzzy"), DictionarySourceFormTest.texts(c.findTag("option_2")));
        assertEquals(List.of("⚙"), DictionarySourceFormTest.texts(c.findTag("settings_button")));
        // These clicks must leave calls holding exactly "cat", a LaunchContext, "items",
        // "settings" and "clear" in that order. clear_button must also empty the query, and
        // option_1 is checked only through first turning true.
        click("search_button");
        click("option_1");
        click("items_button");
        click("settings_button");
        click("clear_button");
        assertEquals("", query.getText().text);
        assertEquals(Boolean.TRUE, first.value);
        assertEquals("cat", calls.get(0));
        assertTrue(calls.get(1) instanceof LaunchContext);
        assertEquals(List.of("items", "settings", "clear"), calls.subList(2, 5));
    }

    // S0: no items, and a skipped pass keeps the last tree
    @Test
    public void headerWithoutItemsAndSkippedPass() {
        compose(header(new FieldState(""), new MutableValue(false), List.of()), 0);
        assertNull(c.findTag("items_button"));
        // The second compose reuses the slot table and passes changed 2, so the header is expected
        // to skip: the one-item list has no effect and the earlier tree without items_button
        // stays.
        compose(header(new FieldState(""), new MutableValue(false), List.of("x")), 2);
        assertNotNull(c.findTag("search_field"));
        assertNull(c.findTag("items_button"));
    }

    // S1
    @Test
    public void listVariantRendersTheLogList() {
        List<String> highlights = List.of("h0", "h1");
        SettingsContentLambda list = new SettingsContentLambda(highlights, List.of("s0"), new ListColors(), new ListShapes(),
                new ListTypography(), false, true, new ListState(), record("logs"), calls::add, record("share"), record("bug"),
                calls::add, calls::add, record("retry"), calls::add, ComposeUtils.testTag(EmptyModifier.INSTANCE, "log_list"), 99);
        compose(list, 7);
        c.recompose();
        assertSame(highlights, c.findTag("log_list").modifier.find("list").value);
        click("highlight_1");
        click("copy_logs_button");
        assertNull(c.findTag("retry_button"));
        // Two entries only: 1 from the highlight_1 click and the highlights joined by a newline
        // from copy_logs_button; none of the record callbacks is expected to fire.
        assertEquals(List.of(1, "h0\nh1"), calls);
    }

    // S2
    @Test
    public void fieldVariantMarksErrorsAndDrawsItsBox() {
        FieldState state = new FieldState("abc");
        Lambda2 leading = new TextLambda("L", (byte) 2);
        Lambda2 trailing = new TextLambda("T", (byte) 2);
        for (boolean isError : new boolean[] {true, false}) {
            compose(new SettingsContentLambda(ComposeUtils.testTag(EmptyModifier.INSTANCE, "field"), null, new FieldOptions(),
                    isError, new FieldColors(0xFF000000L, 0xFFB3261EL), state, true, new InputConfig(), new InteractionTracker(),
                    leading, trailing, new ValueTransform(), new ErrorUtils((byte) 16), new TextStyleSpec(), new KeyboardSpec(),
                    new ShapeSpec(), new ColorSpec()), 0);
            UiNode field = c.findTag("field");
            ModifierElement size = field.modifier.find("minSize");
            assertEquals(List.of(280f, 56f), List.of(size.value, size.extra));
            assertSame(state, field.modifier.find("textField").value);
            assertEquals(2, field.children().size);
            ModifierElement semantics = field.modifier.find("semantics");
            // With isError the semantics element must carry the label "Invalid input". Without it,
            // the element is either missing or has a null text, and both read as null here.
            assertEquals(isError ? "Invalid input" : null, semantics == null ? null : ((LabelLambda) semantics.value).text);
        }
    }
}
