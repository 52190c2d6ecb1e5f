/*
 * Drives DictionarySourceForm.SourceListContent on a Composer that starts with two existing
 * sources, and checks the form through its node tree. Helpers find nodes by modifier kind ("text",
 * "textField", "click", "tag"), type into a field or fire a click, and then recompose so the next
 * lookup sees the new state. Tests read field labels and error texts, whether confirm is enabled,
 * the lists handed to the update callback, the focus manager's clear count and the done counter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionarySourceFormTest {
    static final String NEW = "https://dict.example.com/es-de.dsl";
    /**
     * Every list passed to the update callback is kept in call order, and done counts calls of the
     * done callback.
     */
    final List<Object> updates = new ArrayList<>();
    int done;
    Composer c;
    FocusManager focus;

    @Before
    public void setUp() {
        c = new Composer(RuntimeEnvironment.getApplication());
        focus = (FocusManager) c.consume(CompositionLocals.localFocusManager);
        List<DictionarySource> sources = List.of(new DictionarySource("https://dict.example.com/en-de.dsl"),
                new DictionarySource("https://dict.example.com/fr-de.dsl.dz"));
        c.compose((cc, ch) -> {
            DictionarySourceForm.SourceListContent(sources, u -> updates.add(u), () -> ++done, EmptyModifier.INSTANCE, (Composer) cc, 0);
            return Unit.INSTANCE;
        });
    }

    /**
     * Walks depth-first, parent before children, over the children of n only. n itself is never
     * matched, and matches nested inside other matches are still collected.
     */
    static void collect(UiNode n, String kind, List<UiNode> out) {
        for (int i = 0; i < n.children().size; i++) {
            UiNode k = (UiNode) n.children().items[i];
            if (k.modifier.find(kind) != null) {
                out.add(k);
            }
            collect(k, kind, out);
        }
    }

    static List<Object> texts(UiNode n) {
        List<UiNode> nodes = new ArrayList<>();
        collect(n, "text", nodes);
        List<Object> out = new ArrayList<>();
        nodes.forEach(k -> out.add(k.modifier.find("text").value));
        return out;
    }

    List<UiNode> fields() {
        List<UiNode> out = new ArrayList<>();
        collect(c.root, "textField", out);
        return out;
    }

    /**
     * The recompose after setText is needed because error texts and the confirm state are read
     * from the rebuilt tree.
     */
    void type(int i, String s) {
        ((SourceField) fields().get(i).modifier.find("textField").value).setText(s);
        c.recompose();
    }

    ModifierElement click(String tagOrLabel) {
        List<UiNode> buttons = new ArrayList<>();
        collect(c.root, "click", buttons);
        for (UiNode n : buttons) {
            ModifierElement tag = n.modifier.find("tag");
            // A button matches by its tag or by any text below it. Because && binds tighter than
            // ||, a node without a tag can still match by label.
            if (tag != null && tagOrLabel.equals(tag.value) || texts(n).contains(tagOrLabel)) {
                return n.modifier.find("click");
            }
        }
        return null;
    }

    void press(String tagOrLabel) {
        ((ValueFactory) click(tagOrLabel).value).createDefault();
        c.recompose();
    }

    boolean confirmEnabled() {
        // The confirm button's click element carries its enabled state in extra.
        return (Boolean) click("add_confirm_button").extra;
    }

    List<Object> shown(int field) {
        return texts(fields().get(field));
    }

    // F1
    @Test
    public void firstPassShowsOneEmptyFieldAndDisabledConfirm() {
        assertTrue(texts(c.root).contains("Add dictionary sources"));
        assertEquals(1, fields().size());
        assertEquals(List.of("URL 1"), shown(0));
        assertFalse(confirmEnabled());
        type(0, "   ");
        assertFalse(confirmEnabled());
        assertEquals(List.of("URL 1"), shown(0));
    }

    // F2
    @Test
    public void confirmHandsOnTrimmedNewSource() {
        // The surrounding spaces are trimmed, so the source handed on is exactly NEW. Confirming
        // clears focus without calling done.
        type(0, " " + NEW + " ");
        assertEquals(List.of("URL 1"), shown(0));
        assertTrue(confirmEnabled());
        press("add_confirm_button");
        assertEquals(List.of(List.of(new DictionarySource(NEW))), updates);
        assertEquals(1, focus.clearCount);
        assertEquals(0, done);
    }

    // F3
    @Test
    public void duplicatesAreRejected() {
        type(0, "https://dict.example.com/en-de.dsl");
        assertEquals(List.of("URL 1", "This source is already added"), shown(0));
        assertFalse(confirmEnabled());
        // This URL differs only in the case of scheme and host and in its extension (.gz instead
        // of .dsl), yet it is still reported as the same dictionary.
        type(0, "HTTPS://Dict.Example.com/en-de.gz");
        assertEquals(List.of("URL 1", "A source for this dictionary is already added"), shown(0));
        type(0, NEW);
        press("add_another_url_button");
        type(1, NEW);
        assertTrue(shown(1).contains("This URL is entered twice"));
        assertFalse(confirmEnabled());
    }

    // F4
    @Test
    public void badUrlsShowTheirRule() {
        // The last case is 14 + 2031 + 4 = 2049 characters long.
        String[][] cases = {{"ftp://dict.example.com/es-de.dsl", "The URL must start with http:// or https://"},
                {"https://dict.example.com/es-de.txt", "The URL must end in .dsl, .dsl.dz or .gz"},
                {"https://dict.example.com/es de.dsl", "The URL contains characters that are not allowed"},
                {"https://", "This is not a valid URL"},
                {"https://d.org/" + "a".repeat(2031) + ".dsl", "The URL is too long"}};
        for (String[] t : cases) {
            type(0, t[0]);
            assertEquals(t[0], List.of("URL 1", t[1]), shown(0));
            assertFalse(confirmEnabled());
        }
    }

    // F5
    @Test
    public void emptyExtraFieldIsIgnored() {
        type(0, NEW);
        press("add_another_url_button");
        assertEquals(2, fields().size());
        // Once two fields exist, each gets a remove button. The empty second field is ignored when
        // confirming.
        assertNotNull(c.findTag("remove_url_button_0"));
        assertEquals(List.of("URL 2", "Remove"), shown(1));
        assertTrue(confirmEnabled());
        press("add_confirm_button");
        assertEquals(List.of(List.of(new DictionarySource(NEW))), updates);
    }

    // F6, F8
    @Test
    public void confirmWithNothingFilledRecordsAnErrorUntilRemoveOrEdit() {
        // Confirming with every field empty records "Enter a URL" on the first field. Typing
        // clears the error, and so does removing the extra field, which also hides the last remove
        // button.
        press("add_confirm_button");
        assertEquals(List.of("URL 1", "Enter a URL"), shown(0));
        type(0, NEW);
        assertEquals(List.of("URL 1"), shown(0));
        type(0, "");
        press("add_another_url_button");
        press("add_confirm_button");
        assertTrue(shown(0).contains("Enter a URL"));
        press("remove_url_button_1");
        assertEquals(1, fields().size());
        assertNull(c.findTag("remove_url_button_0"));
        assertEquals(List.of("URL 1"), shown(0));
        assertTrue(updates.isEmpty());
    }

    // F7
    @Test
    public void cancelClearsFocusThenCallsOnDone() {
        press("Cancel");
        assertEquals(1, focus.clearCount);
        assertEquals(1, done);
        assertTrue(updates.isEmpty());
    }
}
