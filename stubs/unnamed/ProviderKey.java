// Stands in for the UI toolkit's default-value providers of composition locals.
package unnamed;

public final class ProviderKey implements ThemeProvider {
    public final byte kind;

    public ProviderKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createDefault() {
        switch (kind) {
            case 17:
                return Boolean.FALSE;
            case 15:
                return Float.valueOf(1f);
            default:
                return null;
        }
    }
}
