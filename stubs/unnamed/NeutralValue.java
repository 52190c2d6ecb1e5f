// Stands in for the UI toolkit's default NeutralValue singleton.
package unnamed;

public final class NeutralValue {
    public static final NeutralValue INSTANCE = new NeutralValue();
}
