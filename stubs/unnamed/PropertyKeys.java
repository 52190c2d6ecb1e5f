// Stands in for the UI toolkit's semantics property keys.
package unnamed;

public final class PropertyKeys {
    public static final PropertyKey ROLE = new PropertyKey("Role"), DESCRIPTION = new PropertyKey("ContentDescription"),
            ERROR = new PropertyKey("Error");
}
