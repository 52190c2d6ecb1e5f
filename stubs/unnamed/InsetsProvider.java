// Stands in for the UI toolkit's per-window insets holder.
package unnamed;

public class InsetsProvider {
    public final InsetsGroup bars = new InsetsGroup();
    public final InsetsBase cutout = new InsetsBase();

    public static InsetsProvider of(Composer c) {
        return (InsetsProvider) InsetsRegistry.CACHE.computeIfAbsent(c, k -> new InsetsProvider());
    }
}
