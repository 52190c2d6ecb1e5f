// Stands in for the UI toolkit's default DefaultValues singleton.
package unnamed;

public final class DefaultValues {
    public static final DefaultValues INSTANCE = new DefaultValues();
}
