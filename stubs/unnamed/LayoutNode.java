// Stands in for the UI toolkit's owner of tracked values; resolvedX/Y are two scale factors.
package unnamed;

public final class LayoutNode implements Measurable {
    public ValueTable trackedValues;
    public final float resolvedX, resolvedY;

    public LayoutNode(float resolvedX, float resolvedY) {
        this.resolvedX = resolvedX;
        this.resolvedY = resolvedY;
    }

    @Override
    public float getResolvedX() {
        return resolvedX;
    }

    @Override
    public float getResolvedY() {
        return resolvedY;
    }
}
