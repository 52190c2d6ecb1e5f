// Stands in for Material's ProvideContentColorTextStyle.
package unnamed;

public final class TextProviders {
    public static final ProvidableLocal localStyle = new ProvidableLocal(() -> Shape.DEFAULT, (byte) 0);

    /**
     * The style is not merged with the current one, unlike Material.
     */
    public static void provideStyled(long color, Shape style, ComposableContent content, Composer c, int changed) {
        LocalProviders.provide(ContentColors.local.provides(new SheetValue(color)).plus(localStyle.provides(style)),
                content, c, 8 | (changed >> 3) & 0x70);
    }
}
