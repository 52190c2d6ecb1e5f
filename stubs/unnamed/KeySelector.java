// Stands in for the library's key selector (not used by DistinctIterator).
package unnamed;

public interface KeySelector {
}
