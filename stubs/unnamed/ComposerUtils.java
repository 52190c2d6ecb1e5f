// Stands in for the UI toolkit's runtime helpers used by restart blocks.
package unnamed;

public final class ComposerUtils {
    public static int updateChangedFlags(int flags) {
        return ComposeUtils.updateFlags(flags);
    }

    public static UiModifier materialize(Composer c, Modifier m) {
        return (UiModifier) m;
    }
}
