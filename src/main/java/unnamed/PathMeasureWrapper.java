package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathMeasureWrapper {
    public final PathMeasure measure;

    public PathMeasureWrapper(PathMeasure measure) {
        this.measure = measure;
    }

    /**
     * Copies the part of the path between distances f and f2 into the holder's path, starting with
     * a moveTo. Returns false if that segment has zero length.
     */
    public final boolean getSegment(float f, float f2, PathHolder pathHolder) {
        // The parameter is already a PathHolder, so this throws only for null.
        if (!(pathHolder instanceof PathHolder)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        Path path = pathHolder.path;
        return this.measure.getSegment(f, f2, path, true);
    }
}
