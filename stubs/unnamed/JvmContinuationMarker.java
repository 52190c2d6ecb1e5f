// Stands in for the Kotlin runtime's marker interface on iterators.
package unnamed;

public interface JvmContinuationMarker {
}
