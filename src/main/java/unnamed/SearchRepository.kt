/*
 * Searches dictionary indexes through DictionaryIndex: readHeader loads a block table, searchIndex
 * turns each prefix match into an Entry numbered by its ordinal, and ResultCache keeps results
 * under its own lock. MatchComparator orders entries for display, and alternateTerm gives an
 * accent-free form of a query.
 */
package unnamed

import android.content.Context
import java.text.Normalizer

typealias CacheFile = EntryReader

val IndexBlock.count: Int get() = entryCount

class SearchRepository(val index: DictionaryIndex) {
    val context: Context get() = index.application
    val resultCache = ResultCache()
    val headerCache get() = index.memoryCache

    /**
     * Bypasses headerCache, so each call parses the file again.
     */
    suspend fun readHeader(path: String): IndexBlock = CacheLoadBlock(index, path, null, 1)()

    suspend fun searchIndex(file: CacheFile, header: IndexBlock, term: String): List<Entry> {
        val m = index.searchPrefix(file, header, term) ?: return emptyList()
        // The i-th match gets m.first + i, so a range starting at 120 numbers three hits 120, 121
        // and 122.
        return index.collectMatches(file, header, m, term).mapIndexed { i, e -> Entry(e.word, m.first + i, e.dataOffset, e.extra) }
    }

    // The ordinal is unknown here.
    fun readEntry(file: CacheFile, header: IndexBlock): Entry =
        index.readEntry(file, header).let { Entry(it.word, -1, it.dataOffset, it.extra) }

    fun trimMemory(level: Int) {
        index.trimMemory(level)
        synchronized(resultCache.store) { resultCache.store.clear() }
    }
}

class ResultCache {
    val store = LinkedHashMap<String, List<Entry>>()

    fun get(key: String): List<Entry>? = synchronized(store) { store[key] }

    fun put(key: String, value: List<Entry>) {
        synchronized(store) { store[key] = value }
    }
}

data class Entry(val text: String, val line: Int, val offset: Long, val source: String)

data class EntryKey(val line: Int, val offset: Long, val source: String)

class MatchComparator(val term: String, val alternate: String) : Comparator<Entry> {
    private fun rank(e: Entry) = when {
        e.text == term || e.text == alternate -> 0
        e.text.startsWith(term) || e.text.startsWith(alternate) -> 1
        else -> 2
    }

    /**
     * Ties on rank go to the shorter text, then to alphabetical order: for term cat, cat comes
     * before cats, cats before catch, and dog comes last.
     */
    override fun compare(a: Entry, b: Entry): Int =
        compareValuesBy(a, b, { rank(it) }, { it.text.length }, { it.text })
}

fun normalizeQuery(q: String): String = Normalizer.normalize(q, Normalizer.Form.NFC)

/**
 * NFD splits é into e plus a combining mark, and the regex then removes the mark.
 */
fun alternateTerm(t: String): String = Normalizer.normalize(t, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

open class AppException(message: String?, cause: Throwable?) : Exception(message, cause)

/**
 * The path becomes the exception message.
 */
class MissingFileException(path: String, cause: Throwable?) : AppException(path, cause)

class SearchFailedException(message: String, cause: Throwable?) : AppException(message, cause)
