// Stands in for the UI toolkit's node key-hash setter and a data-class hash step.
package unnamed;

public final class CommonUtils {
    public static void setCompositeKeyHash(int hash, Composer c, NodeSetter setter, Composer unused) {
        setter.set(c.currentNode(), hash);
    }

    public static int mixBoolean(int h, int m, boolean b) {
        return h + Boolean.hashCode(b) * m;
    }
}
