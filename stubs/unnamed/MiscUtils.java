// Stands in for the UI toolkit's test tag under a second name.
package unnamed;

public final class MiscUtils {
    public static UiModifier withTag(Modifier m, String tag) {
        return StringUtils.testTag(m, tag);
    }
}
