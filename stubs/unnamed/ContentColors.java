// Stands in for the UI toolkit's content-colour composition local.
package unnamed;

public final class ContentColors {
    public static final ProvidableLocal local = new ProvidableLocal(() -> new SheetValue(ColorUtils.NONE), (byte) 0);
}
