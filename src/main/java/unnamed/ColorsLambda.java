package unnamed;

/**
 * Derived colour of the bar; kind 0 is the unscrolled container colour.
 */
public final class ColorsLambda implements ValueFactory {
    public final SheetColors colors;
    public final byte kind;

    public ColorsLambda(SheetColors colors, byte kind) {
        this.colors = colors;
        this.kind = kind;
    }

    @Override
    public final Object createDefault() {
        return new SheetValue(colors.containerColor);
    }
}
