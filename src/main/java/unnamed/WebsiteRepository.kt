/*
 * Loads web articles and turns their HTML into text blocks. saveArticle writes an article's title
 * and block texts, one per line, under filesDir/articles. ArticleService.fetch makes one blocking
 * HTTP request on the calling thread and wraps the body or any failure in FetchResult.
 * parseArticle splits HTML into ContentBlocks with link ranges, nesting depth and a heading flag.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import java.io.File
import kotlin.coroutines.CoroutineContext

class WebsiteRepository(val context: Context, val articleService: ArticleService) : ViewModel() {
    // Holds ArticleLoading, ArticleContent or ArticleError.
    val uiState = MutableStateFlow<Any?>(null)
    val articleCache = LinkedHashMap<String, ArticleContent>()

    fun saveArticle(article: ArticleContent) {
        val dir = File(context.filesDir, "articles").apply { mkdirs() }
        // The hash is written unsigned, so file names never start with '-'. URLs with equal hashes
        // share one file, and the later save replaces it.
        File(dir, "${article.url.hashCode().toUInt()}.txt")
            .writeText(article.title + "\n" + article.blocks.joinToString("\n") { it.text })
    }

    class ArticleService(val client: OkHttpClient, val dispatcher: CoroutineContext = Dispatchers.IO) {
        fun fetch(params: ArticleParams): FetchResult = try {
            client.newCall(Request.Builder().url(params.url).build()).execute().use {
                // use closes the response; a non-2xx status becomes a Failure such as 'HTTP 404'.
                if (it.isSuccessful) FetchResult.Success(it.body!!.string()) else FetchResult.Failure("HTTP ${it.code}")
            }
        } catch (e: Exception) {
            // Any exception, including an invalid URL rejected by the builder, becomes a Failure
            // with its message, or with its toString when the message is null.
            FetchResult.Failure(e.message ?: e.toString())
        }
    }
}

class ArticleParams(val url: String, val source: String, val section: String, val articleId: String, val title: String)

data class ArticleLoading(val url: String)

data class ArticleContent(
    val url: String,
    val blocks: List<ContentBlock>,
    val title: String,
    val source: String,
    val scrollIndex: Int,
    val scrollOffset: Int,
    val isLong: Boolean
)

data class ArticleError(val url: String, val message: String)

sealed class FetchResult {
    class Success<T>(val value: T) : FetchResult()

    class Failure(val message: String) : FetchResult()
}

data class ContentBlock(val text: String, val indent: Int, val links: List<LinkSpan>, val highlighted: Boolean)

data class LinkSpan(val start: Int, val end: Int, val url: String)

class TextBuilder {
    val text = StringBuilder()

    fun append(c: Char) {
        text.append(c)
    }

    fun append(s: String) {
        text.append(s)
    }

    fun build(): String = text.toString()
}

/**
 * Element.select includes the element itself, so a count of 1 in the filter means no block tag is
 * nested inside.
 */
private const val BLOCK_TAGS = "h1,h2,h3,h4,h5,h6,p,li"

// Innermost text blocks only; links are placed by finding their text in order.
fun parseArticle(html: String): List<ContentBlock> =
    Jsoup.parse(html).select(BLOCK_TAGS).filter { it.select(BLOCK_TAGS).size == 1 && it.hasText() }.map { el ->
        val text = el.text()
        // from moves past each placed link, so repeated link text maps to successive occurrences.
        // A link whose text is not found after from is dropped.
        var from = 0
        val links = el.select("a[href]").mapNotNull { a ->
            val i = text.indexOf(a.text(), from)
            if (i < 0) null else LinkSpan(i, i + a.text().length, a.attr("href")).also { from = it.end }
        }
        val indent = el.parents().count { it.tagName() in setOf("ul", "ol", "blockquote") }
        ContentBlock(text, indent, links, el.tagName().matches(Regex("h[1-6]")))
    }
