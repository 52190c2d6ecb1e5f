/*
 * Runs one text search over a file and caches the result. The query is normalized into a search
 * term and a cache key, and a cached list is returned if present. Otherwise it reads the file
 * header through the header cache, looks up the term and its alternate form in the index, then
 * sorts and deduplicates the hits and caches them. Failures other than cancellation and
 * AppException are wrapped in SearchFailedException.
 */
package unnamed

import android.content.ComponentCallbacks2
import com.example.research.R

import kotlinx.coroutines.yield
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException

class SearchCoroutine(
    private val query: String,
    private val path: String,
    private val repository: SearchRepository
) {
    suspend operator fun invoke(): List<Entry> {
        if (query.isBlank()) return emptyList()
        // Lowercasing with Locale.ROOT makes the term, and so the cache key, independent of the
        // device locale.
        val term = normalizeQuery(query).lowercase(Locale.ROOT).trim()
        val alternate = alternateTerm(term)
        // Colons, newlines and tabs in the term become underscores, so the term cannot add fields
        // to the key; for example "a:b" under path p gives "p:false:a_b".
        val cacheKey = path + ":false:" + term.replace(":", "_").replace("\n", "_").replace("\t", "_")
        val cached = repository.resultCache.get(cacheKey)
        if (cached != null) return cached

        return try {
            val header = repository.headerCache.getOrLoad(path) { repository.readHeader(path) }
            val count = header.count
            // An empty file returns early and nothing is cached for it.
            if (count == 0) return emptyList()
            val file = File(path)
            if (!file.exists()) throw MissingFileException(path, null)
            val fullScan = false
            // The index hits for both terms are sorted by MatchComparator, and then distinctBy
            // keeps only the first, best-ranked entry for each line, offset and source.
            val results = CacheFile(file).use { cacheFile ->
                val matches = repository.searchIndex(cacheFile, header, term).toMutableList()
                // The second index lookup runs only when the alternate form actually differs from
                // the term.
                if (alternate != term) {
                    matches.addAll(repository.searchIndex(cacheFile, header, alternate))
                }
                val scanned = ArrayList<Entry>()
                val seen = HashSet<EntryKey>()
                for (entry in matches) {
                    seen.add(EntryKey(entry.line, entry.offset, entry.source))
                }
                // Linear scan over the entries when the index gave too few hits
                if (fullScan && count <= 200000 && seen.size < 100 && term.length >= 2) {
                    cacheFile.position = header.dataOffset
                    var i = 0
                    while (i < count) {
                        if (i % 1000 == 0) yield()
                        if (scanned.size >= 100) break
                        val entry = repository.readEntry(cacheFile, header)
                        val text = entry.text.lowercase(Locale.ROOT)
                        if (text.contains(term)) {
                            if (seen.add(EntryKey(entry.line, entry.offset, entry.source))) {
                                scanned.add(entry.copy(text))
                            }
                        }
                        i++
                    }
                }
                (matches + scanned)
                    .sortedWith(MatchComparator(term, alternate))
                    .distinctBy { EntryKey(it.line, it.offset, it.source) }
            }
            // The cache is written only after a search succeeds.
            repository.resultCache.put(cacheKey, results)
            results
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged, so the generic Exception handler below never
            // wraps it.
            throw e
        } catch (e: OutOfMemoryError) {
            // Memory is trimmed before the failure is reported, and the message includes at most
            // 20 characters each of the query and the path.
            repository.trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
            throw SearchFailedException(
                repository.context.getString(R.string.error_search_failed, query.take(20), path.take(20)),
                e
            )
        } catch (e: Exception) {
            if (e is AppException) throw e
            throw SearchFailedException(
                repository.context.getString(R.string.error_search_failed, query.take(20), path.take(20)),
                e
            )
        }
    }
}
