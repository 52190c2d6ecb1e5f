// Stands in for the UI toolkit's spacer; records an empty node.
package unnamed;

public final class SpacerKt {
    public static void spacer(Composer c, Modifier m) {
        ComposeUtils.node(c, m);
        c.endGroup(true);
    }
}
