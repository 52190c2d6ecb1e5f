package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathMeasureWrapper {
    public final PathMeasure measure;

    public PathMeasureWrapper(PathMeasure measure) {
        this.measure = measure;
    }

    /**
     * Copies the part of the path between startDistance and stopDistance into the holder's path, starting with
     * a moveTo. Returns false if that segment has zero length.
     */
    public final boolean getSegment(float startDistance, float stopDistance, PathHolder pathHolder) {
        // The parameter is already a PathHolder, so this throws only for null.
        if (!(pathHolder instanceof PathHolder)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        Path path = pathHolder.path;
        return this.measure.getSegment(startDistance, stopDistance, path, true);
    }
}
