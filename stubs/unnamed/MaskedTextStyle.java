// Stands in for Compose's WindowInsets.only(sides), with WindowInsetsSides bits.
package unnamed;

public final class MaskedTextStyle extends StyleSource {
    public MaskedTextStyle(StyleSource src, int sides) {
        super((sides & 8) != 0 ? src.left : 0f, (sides & 16) != 0 ? src.top : 0f,
                (sides & 4) != 0 ? src.right : 0f, (sides & 32) != 0 ? src.bottom : 0f);
    }
}
