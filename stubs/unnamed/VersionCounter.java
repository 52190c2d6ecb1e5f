// Stands in for the UI toolkit's version counter.
package unnamed;

public final class VersionCounter {
    public long value;

    public VersionCounter(long value) {
        this.value = value;
    }
}
