// Stands in for the UI toolkit's tracked-value key; identity is the key.
package unnamed;

public final class ValueKey {
}
