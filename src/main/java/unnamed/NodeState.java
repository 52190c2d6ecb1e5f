/*
 * Mutable holder of a NodeTarget, a delay value and an enabled flag.
 */
package unnamed;

public final class NodeState extends StateBase {
    public NodeTarget target;
    public long delayMillis;
    public boolean enabled;

    public NodeState() {
        super(0);
    }
}
