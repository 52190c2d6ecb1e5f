// Stands in for the UI toolkit's string resource reader under its second name.
package unnamed;

public final class StringResources {
    public static String get(int id, Composer c) {
        return Strings.get(id, c);
    }
}
