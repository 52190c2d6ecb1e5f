// Stands in for a Compose float provider (read through createDefault as a boxed Float).
package unnamed;

public interface ThemeProvider extends ValueFactory {
}
