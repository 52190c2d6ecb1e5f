/*
 * Holds one ImportEnvironment reference, set once in the constructor.
 */
package unnamed;

public final class NodeHolder {
    public final ImportEnvironment node;

    public NodeHolder(ImportEnvironment node) {
        this.node = node;
    }
}
