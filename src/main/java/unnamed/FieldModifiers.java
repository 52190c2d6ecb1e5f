package unnamed;

/**
 * Field modifiers that depend on the label; its padding is visual only.
 */
public final class FieldModifiers {
    public static UiModifier decorate(UiModifier m, FieldHandler label, FieldOptions position, Composer c) {
        return m;
    }
}
