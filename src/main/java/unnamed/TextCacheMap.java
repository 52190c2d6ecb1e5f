package unnamed;

import java.util.HashMap;

/**
 * Built link texts by TextCacheKey.
 */
public final class TextCacheMap extends HashMap<Object, Object> {
}
