/*
 * Draws its stored string through TextComponents.text in the title style of the ThemeValues that
 * the given composer supplies for ThemeLocals.localTheme, leaving every other text option null or
 * zero.
 */
package unnamed;

import kotlin.Unit;

/**
 * Content lambda that shows one text in the theme's title style.
 */
public final class TextLambda implements Lambda2 {
    public final String text;
    public final byte kind;

    public TextLambda(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        TextComponents.text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                ((ThemeValues) c.consume(ThemeLocals.localTheme)).typography.titleStyle, c, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
