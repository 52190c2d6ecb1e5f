// Stands in for a library item sorted by its flag.
package unnamed;

public final class FlaggedItem {
    public final boolean flag;

    public FlaggedItem(boolean flag) {
        this.flag = flag;
    }
}
