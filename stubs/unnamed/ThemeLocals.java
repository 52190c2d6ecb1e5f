// Stands in for the UI toolkit's theme composition local.
package unnamed;

public final class ThemeLocals {
    public static final ProvidableLocal localTheme = new ProvidableLocal(new DefaultValueFactory((byte) 2), (byte) 0);
}
