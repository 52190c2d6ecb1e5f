/*
 * Snapshot record subclass that adds one mutable long timestamp.
 */
package unnamed;

public final class TimedEntry extends SnapshotRecord {
    public long timestamp;
}
