// Stands in for the window's system-bar and display-cutout insets (zero unless set).
package unnamed;

public final class SheetTheme {
    public static final SheetTheme shared = new SheetTheme();
    public StyleSource primary = new StyleSource(0f, 0f, 0f, 0f);
    public StyleSource secondary = new StyleSource(0f, 0f, 0f, 0f);

    public static SheetTheme current(Composer c) {
        return shared;
    }
}
