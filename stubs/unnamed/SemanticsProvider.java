// Stands in for the UI toolkit's semantics modifier node interface.
package unnamed;

public interface SemanticsProvider {
    boolean hasSemantics();

    boolean mergesDescendants();
}
