// Stands in for the UI toolkit's icon content type.
package unnamed;

public interface Icon extends Lambda2 {
}
