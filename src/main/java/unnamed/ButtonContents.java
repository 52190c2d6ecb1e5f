/*
 * Wraps one string resource id as button content. The four shared instances are the add-another,
 * cancel, confirm and remove labels of the dictionary source form.
 */
package unnamed;

import com.example.research.R;

/**
 * Button content showing one string resource.
 */
public final class ButtonContents implements Lambda2 {
    public static final ButtonContents addAnotherLabel = new ButtonContents(R.string.dictionary_source_add_another);
    public static final ButtonContents cancelLabel = new ButtonContents(R.string.dictionary_source_cancel);
    public static final ButtonContents confirmLabel = new ButtonContents(R.string.dictionary_source_confirm);
    public static final ButtonContents removeLabel = new ButtonContents(R.string.dictionary_source_remove);

    public final int stringRes;

    public ButtonContents(int stringRes) {
        this.stringRes = stringRes;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Resolves the string through the composer on every call, renders it through a new
        // TextLambda and passes the caller's changed flags on.
        return new TextLambda(Strings.get(stringRes, (Composer) composer), (byte) 2).invoke(composer, changed);
    }
}
