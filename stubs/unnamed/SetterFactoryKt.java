// Stands in for the UI toolkit's remembered focus state and its modifier.
package unnamed;

public final class SetterFactoryKt {
    public static FocusState rememberFocusState(Composer c) {
        Object s = c.rememberedValue();
        if (s == ComposerDefaults.empty) {
            s = new FocusState(0);
            c.updateRememberedValue(s);
        }
        return (FocusState) s;
    }

    public static UiModifier applyState(Modifier m, FocusState s) {
        return m.then(new ModifierElement("focusState", s, null));
    }
}
