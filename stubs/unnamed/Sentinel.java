// Stands in for the UI toolkit's marker objects.
package unnamed;

public class Sentinel {
    public Sentinel() {
    }
}
