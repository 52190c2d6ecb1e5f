package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Text-field state: the field's current text, replaced only through setText. */
open class FieldState(text: String) {
    class Text(@JvmField val text: String)

    private var current = Text(text)

    fun getText(): Text = current

    fun setText(text: String) {
        current = Text(text)
        edits.value += 1
    }

    companion object {
        /** Counts every setText of any field; LaunchedBlock watches it. */
        @JvmField
        val edits = MutableStateFlow(0)
    }
}

/** One row of the dictionary source form. */
class SourceField(text: String) : FieldState(text)
