// Stands in for the UI toolkit's empty-slot marker.
package unnamed;

public final class EmptyMarker extends Sentinel {
    @Override
    public String toString() {
        return "Empty";
    }
}
