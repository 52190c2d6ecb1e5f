// Stands in for Compose's centred vertical arrangement (only compared).
package unnamed;

public final class LayoutSentinels {
    public static final Sentinel defaultValue = new Sentinel();
}
