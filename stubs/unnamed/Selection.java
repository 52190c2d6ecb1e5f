// Stands in for the text library's selection layout state.
package unnamed;

public final class Selection {
    private final boolean startHandle;
    private final CrossStatus crossStatus;

    public Selection(boolean startHandle, CrossStatus crossStatus) {
        this.startHandle = startHandle;
        this.crossStatus = crossStatus;
    }

    public boolean isStartHandle() {
        return startHandle;
    }

    public CrossStatus getCrossStatus() {
        return crossStatus;
    }
}
