// Stands in for the top app bar's height-offset provider.
package unnamed;

public interface DensityScope {
    float invoke();
}
