/*
 * Validates dictionary source URLs through a fixed order of checks and reduces valid ones to a
 * lower-case base without query, fragment or dictionary suffix. validate returns UrlValid, or
 * UrlInvalid carrying the first check that failed. extract calls validate first, so it only parses
 * strings that already passed.
 */
package unnamed

import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

sealed class UrlResult

class UrlValid : UrlResult()

class UrlInvalid(@JvmField val error: UrlError) : UrlResult()

enum class UrlError { OK, INVALID_PROTOCOL, INVALID_EXTENSION, TOO_LONG, INVALID_URL, SUSPICIOUS_CHARACTERS }

/** Checks dictionary source URLs and reduces them to the dictionary they name. */
object UrlParser {
    private const val MAX_LENGTH = 2048
    private const val SUSPICIOUS = "<>\"'`{}|\\^"
    private val EXTENSIONS = listOf(".dsl", ".dsl.dz", ".gz")
    private val PREFIX_SUFFIXES = listOf(".dsl.dz", ".dsl.gz", ".dsl", ".gz")

    @JvmStatic
    fun validate(url: String): UrlResult {
        if (url.length > MAX_LENGTH) return UrlInvalid(UrlError.TOO_LONG)
        // Spaces, control characters, DEL and the listed symbols fail before parsing, so URI never
        // has to reject them itself.
        if (url.any { it <= ' ' || it == '\u007f' || it in SUSPICIOUS }) return UrlInvalid(UrlError.SUSPICIOUS_CHARACTERS)
        val uri = try {
            URI(url)
        } catch (e: URISyntaxException) {
            return UrlInvalid(UrlError.INVALID_URL)
        }
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme != "http" && scheme != "https") return UrlInvalid(UrlError.INVALID_PROTOCOL)
        if (uri.host == null) return UrlInvalid(UrlError.INVALID_URL)
        val path = (uri.path ?: "").lowercase(Locale.ROOT)
        // The check uses the decoded, lower-cased path, so 'A.DSL' passes, while a query such as
        // '?f=.dsl' does not count.
        if (EXTENSIONS.none { path.endsWith(it) }) return UrlInvalid(UrlError.INVALID_EXTENSION)
        return UrlValid()
    }

    /** The URL without query, fragment and dictionary extension, lower-cased; null when invalid. */
    @JvmStatic
    fun extract(url: String?): String? {
        if (url == null || validate(url) !is UrlValid) return null
        val uri = URI(url)
        val base = (uri.scheme + "://" + uri.rawAuthority + (uri.rawPath ?: "")).lowercase(Locale.ROOT)
        val suffix = PREFIX_SUFFIXES.firstOrNull { base.endsWith(it) } ?: return base
        return base.substring(0, base.length - suffix.length)
    }
}
