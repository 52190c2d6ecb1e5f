/*
 * Wraps an iterator and yields each element only the first time it appears, remembering returned
 * elements in a `HashSet` that compares them by `equals` and `hashCode`. `state` tracks the
 * lookahead: 0 means nothing fetched, 1 means `nextValue` is ready, 2 means the source is
 * exhausted, and 3 is set while `advance` is scanning. Both `hasNext` and `next` pull through
 * `advance`, so either can be called first.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.HashSet;
import java.util.Iterator;

public final class DistinctIterator implements Iterator, KMappedMarker {
    public byte state;
    public Object nextValue;
    public final Iterator source;
    public final HashSet seen;

    public DistinctIterator(Iterator iterator, Function1 keySelector) {
        this.source = iterator;
        this.seen = new HashSet<>();
    }

    public final boolean advance() {
        // `advance` sets `state` to 3 first. If `source.next` throws, `state` stays 3 and later
        // `hasNext` calls report the FAILED state.
        this.state = (byte) 3;
        while (this.source.hasNext()) {
            Object next = this.source.next();
            // `add` returns false for an element already seen, so repeats are skipped and the scan
            // goes on.
            if (this.seen.add(next)) {
                this.nextValue = next;
                this.state = (byte) 1;
                return true;
            }
        }
        this.state = (byte) 2;
        return false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        byte b = this.state;
        if (b != 0) {
            if (b == 1) {
                return true;
            }
            if (b == 2) {
                return false;
            }
            ErrorUtils.illegalState("hasNext called when the iterator is in the FAILED state.");
            return false;
        }
        return advance();
    }

    @Override // java.util.Iterator
    public final Object next() {
        byte b = this.state;
        // Uses the buffered value when `state` is 1; otherwise it advances. If the source is
        // exhausted, it ends in `noSuchElement`.
        if (b != 1 && (b == 2 || !advance())) {
            ErrorUtils.noSuchElement();
            return null;
        }
        // Resetting to 0 makes the next `hasNext` fetch a fresh element.
        this.state = (byte) 0;
        return this.nextValue;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
