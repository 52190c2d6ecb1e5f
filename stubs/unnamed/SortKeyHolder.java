// Stands in for a library value sorted by its key.
package unnamed;

public final class SortKeyHolder {
    public final int key;

    public SortKeyHolder(int key) {
        this.key = key;
    }
}
