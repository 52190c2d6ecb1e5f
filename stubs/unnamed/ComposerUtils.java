// Stands in for the UI toolkit's runtime helpers used by restart blocks.
package unnamed;

public final class ComposerUtils {
    /** Turns every "different" slot into "same"; "static" slots and bit 0 stay. */
    public static int updateChangedFlags(int f) {
        int low = f & 0x12492492;
        int high = f & 0x24924924;
        return (f & 0xC9249249) | low | (high >> 1) | ((low << 1) & high);
    }

    public static UiModifier materialize(Composer c, Modifier m) {
        return (UiModifier) m;
    }
}
