// Stands in for a library entry sorted by rank.
package unnamed;

public final class RankedEntry {
    public final int rank;

    public RankedEntry(int rank) {
        this.rank = rank;
    }
}
