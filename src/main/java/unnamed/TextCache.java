package unnamed;

/**
 * The link-text cache shared by every annotated text.
 */
public final class TextCache {
    public static final TextCacheMap shared = new TextCacheMap();
}
