package unnamed

/** One dictionary source entered in the form; stored by its url. */
data class DictionarySource(@JvmField val url: String) {
    override fun toString() = url
}

/** The form's validation messages, in the order validateSource reads them. */
data class ErrorMessages(
    @JvmField val urlEmpty: String,
    @JvmField val duplicateInForm: String,
    @JvmField val duplicate: String,
    @JvmField val duplicatePrefix: String,
    @JvmField val invalidProtocol: String,
    @JvmField val invalidExtension: String,
    @JvmField val tooLong: String,
    @JvmField val invalidUrl: String,
    @JvmField val suspiciousCharacters: String
)

class ValidationInput(
    @JvmField val text: String,
    @JvmField val sources: List<*>,
    @JvmField val urls: Set<*>,
    @JvmField val allTexts: ArrayList<*>,
    @JvmField val label: String?,
    @JvmField val messages: ErrorMessages
)
