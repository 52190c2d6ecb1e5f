package unnamed;

/**
 * The bar's scrolled height offset in px; always 0 without a scroll behaviour.
 */
public final class DensityHolder implements DensityScope {
    public float offset;

    @Override
    public final float invoke() {
        return offset;
    }
}
