/*
 * Checks small helpers directly, without Robolectric. KeyedComparator and DefaultValueFactory pick
 * their behavior from a byte kind passed to the constructor. The tests also cover
 * ValueKeyTracker's value table, word snapping in SelectionOffsetResolver, DistinctIterator, and
 * the value semantics of two data types.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Test;

public class InternalValuesTest {
    @Test
    public void keyedComparatorKinds() {
        List<String> names = new ArrayList<>(List.of("a10", "a2", "A1", "b"));
        // Kind 6 ignores case and compares digit runs by number, so a2 sorts before a10 and a007
        // equals a7.
        names.sort(new KeyedComparator((byte) 6));
        assertEquals(List.of("A1", "a2", "a10", "b"), names);
        assertEquals(0, new KeyedComparator((byte) 6).compare("a007", "a7"));
        // Kind 1 compares byte arrays. Equal lengths give the signed difference of the first
        // differing bytes, -1 - 1 = -2, while {5} sorts before {0, 0} because the shorter array
        // comes first.
        assertEquals(-2, new KeyedComparator((byte) 1).compare(new byte[] {-1}, new byte[] {1}));
        assertEquals(-1, new KeyedComparator((byte) 1).compare(new byte[] {5}, new byte[] {0, 0}));
        // Kind 3 gives the difference of the first Span values, 2 - 0 = 2. Kind 0 puts a true flag
        // first.
        assertEquals(2, new KeyedComparator((byte) 3).compare(new Span(2, 5), new Span(0, 1)));
        assertEquals(-1, new KeyedComparator((byte) 0).compare(new FlaggedItem(true), new FlaggedItem(false)));
        UiNode p = new UiNode(0, false), n1 = new UiNode(1, false), n2 = new UiNode(2, false);
        p.addChild(n1);
        p.addChild(n2);
        // Kind 4 orders siblings by insertion order, until a higher zIndex on n1 moves it after
        // n2.
        assertEquals(-1, new KeyedComparator((byte) 4).compare(n1, n2));
        n1.layout.measurePass.zIndex = 1f;
        assertEquals(1, new KeyedComparator((byte) 4).compare(n1, n2));
        // An unknown kind still orders 1 before 2, while kind 2 cannot take Spans.
        assertEquals(-1, new KeyedComparator((byte) 99).compare(1, 2));
        assertThrows(ClassCastException.class, () -> new KeyedComparator((byte) 2).compare(new Span(0, 1), new Span(0, 1)));
    }

    @Test
    public void trackedValuesFlagsAndGrowth() {
        LayoutNode owner = new LayoutNode(2f, 1f);
        ValueKeyTracker t = new ValueKeyTracker(owner);
        ValueKey k = new ValueKey();
        // The first store of a key sets flags to 3, and a changed value leaves 1. Storing an
        // unchanged value over flags 2 leaves 0.
        t.setTrackedValue(k, 5f);
        ValueTable table = owner.trackedValues;
        assertEquals(1, table.size);
        assertEquals(5f, table.values[0], 0f);
        assertEquals(3, table.flags[0]);
        t.setTrackedValue(k, 7f);
        assertEquals(1, table.flags[0]);
        table.flags[0] = 2;
        t.setTrackedValue(k, 7f);
        assertEquals(0, table.flags[0]);
        // Four more keys make five entries, held in a keys array grown to length 8.
        for (int i = 0; i < 4; i++) t.setTrackedValue(new ValueKey(), i);
        assertEquals(5, table.size);
        assertEquals(8, table.keys.length);
    }

    /**
     * Builds a resolver from the text, line range, anchor start, cursor, crossed status and a
     * supplier for the current line, and returns the offset it produces.
     */
    static Object snap(String text, LineRange lines, int start, int cursor, CrossStatus cross, int line) {
        TextLayout layout = new TextLayout(new LayoutResult(text, lines));
        return new SelectionOffsetResolver(layout, start, cursor, new Selection(true, cross), () -> line).createDefault();
    }

    @Test
    public void selectionSnapsToWordEnds() {
        // In "hello world" with the anchor at 2, a cursor at 0 snaps to 5, the end of "hello".
        // Cursors at 5 and 9 snap to 0 unless the selection is crossed, and a supplied line of 7
        // gives 11, the end of the text.
        assertEquals(5, snap("hello world", new LineRange(11), 2, 0, CrossStatus.NOT_CROSSED, 0));
        assertEquals(0, snap("hello world", new LineRange(11), 2, 5, CrossStatus.NOT_CROSSED, 0));
        assertEquals(0, snap("hello world", new LineRange(11), 2, 9, CrossStatus.NOT_CROSSED, 0));
        assertEquals(5, snap("hello world", new LineRange(11), 2, 9, CrossStatus.CROSSED, 0));
        assertEquals(3, snap("abcdef", new LineRange(3, 6), 1, 0, CrossStatus.NOT_CROSSED, 0));
        assertEquals(11, snap("hello world", new LineRange(11), 2, 9, CrossStatus.CROSSED, 7));
    }

    @Test
    public void defaultValuesByKind() {
        assertEquals(Boolean.FALSE, new DefaultValueFactory((byte) 12).createDefault());
        DefaultValueFactory uuids = new DefaultValueFactory((byte) 3);
        // Each call yields a fresh UUID, and kind 4 yields a scope whose job is already cancelled.
        assertNotEquals((UUID) uuids.createDefault(), uuids.createDefault());
        CoroutineScope scope = (CoroutineScope) new DefaultValueFactory((byte) 4).createDefault();
        assertTrue(kotlinx.coroutines.JobKt.getJob(scope.getCoroutineContext()).isCancelled());
        assertTrue(((CompositionSource) new DefaultValueFactory((ListStateOwner) null).createDefault()).items.isEmpty());
        assertSame(EmptyLayout.INSTANCE, new DefaultValueFactory((byte) 99).createDefault());
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new DefaultValueFactory((byte) 0).createDefault());
        assertEquals("CompositionLocal LocalSavedStateRegistryOwner not present", e.getMessage());
    }

    @Test
    public void distinctIteratorAndItsErrors() {
        DistinctIterator it = new DistinctIterator(List.of(1, 2, 1, 3).iterator(), null);
        List<Object> seen = new ArrayList<>();
        while (it.hasNext()) seen.add(it.next());
        // Duplicates are dropped, keeping first-occurrence order.
        assertEquals(List.of(1, 2, 3), seen);
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
        Iterator failing = new Iterator() {
            public boolean hasNext() { return true; }
            public Object next() { throw new RuntimeException("boom"); }
        };
        // After the source's next throws, hasNext rethrows once and then fails with
        // IllegalStateException on the following call.
        DistinctIterator broken = new DistinctIterator(failing, null);
        assertThrows(RuntimeException.class, broken::hasNext);
        assertThrows(IllegalStateException.class, broken::hasNext);
    }

    @Test
    public void sectionStatesAndTypedKeysAreValues() {
        SectionExpansionStates s = new SectionExpansionStates();
        // The no-argument state has only isDictionariesExpanded set.
        assertEquals(new SectionExpansionStates(false, false, false, true), s);
        assertNotEquals(new SectionExpansionStates(true, false, false, true), s);
        assertEquals(38079802, s.hashCode());
        assertEquals("SectionExpansionStates(isThemeExpanded=false, isLanguageExpanded=false, "
                + "isSearchBarExpanded=false, isDictionariesExpanded=true)", s.toString());
        assertFalse(s.equals(null));

        // The same string with a different KeyType breaks equality, while equal pairs share a hash
        // code.
        TypedKey k = new TypedKey("u", KeyType.FILE);
        assertEquals(new TypedKey("u", KeyType.FILE), k);
        assertEquals(new TypedKey("u", KeyType.FILE).hashCode(), k.hashCode());
        assertNotEquals(new TypedKey("u", KeyType.FOLDER), k);
    }
}
