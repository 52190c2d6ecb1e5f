// Stands in for the UI toolkit's small value holder.
package unnamed;

public final class ThemeHolder {
    public final int value;

    public ThemeHolder(int value) {
        this.value = value;
    }
}
