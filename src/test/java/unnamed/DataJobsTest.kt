/*
 * Exercises the folder and single-file dictionary import, file creation, batch sorting, dictionary
 * search, article copying, mutation locking and web article loading inside the Robolectric
 * application. Fixtures go into cache folders that dir() wipes first. Imports write paired .idx
 * and .dat files into the external dictionaries folder, and the search tests then query those
 * files. Progress values, log lines and batches are gathered into lists so that whole sequences
 * can be compared. Web responses come from a MockWebServer in queue order.
 */
package unnamed

import android.net.Uri
import com.example.research.ReSearchApplication
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private val ctx get() = RuntimeEnvironment.getApplication() as ReSearchApplication
    private val dicts get() = File(ctx.getExternalFilesDir(null), "dictionaries")
    /**
     * Deletes and recreates the folder so that leftovers from an earlier run cannot change the
     * listings asserted later.
     */
    private fun dir(name: String) = File(ctx.cacheDir, name).apply { deleteRecursively(); mkdirs() }
    /**
     * Gzip-compressed fixture with two headwords. The body of apple, "[m1]a round fruit[/m]\n", is
     * 4 + 13 + 4 + 1 = 22 bytes, which is the offset the search test expects for apply.
     */
    private fun words(d: File) = GZIPOutputStream(File(d, "words.dsl.gz").outputStream()).use {
        it.write("#NAME \"Words\"\napple\n\t[m1]a round fruit[/m]\napply\n\t[m1]to put to use[/m]\n".toByteArray())
    }
    /**
     * Uncompressed fixture in UTF-16LE, led by the bytes FF FE (the UTF-16LE byte-order mark). Two
     * headword lines share one indented body, so both index records point at the same 16-byte
     * definition.
     */
    private fun plain(d: File) = File(d, "plain.dsl").apply {
        writeBytes(byteArrayOf(-1, -2) + "#NAME \"Plain\"\ncafé\ncoffee\n\t[m1]a drink[/m]\n".toByteArray(Charsets.UTF_16LE))
    }
    private fun runImport(d: File, p: MutableList<Float> = ArrayList()) = runBlocking {
        DslImportJob(null, ctx.dictionaryImportManager, Uri.fromFile(d)) { p.add(it) }(this)
    }

    @Test fun importsFolder() {
        val d = dir("in")
        words(d); plain(d)
        // Neither file holds a dictionary. other.dsl is still consumed and removed from the folder
        // without leaving output, while the .dsl.dz file is left where it is.
        File(d, "other.dsl").writeText("x"); File(d, "other.dsl.dz").writeText("x")
        val p = ArrayList<Float>()
        assertTrue(runImport(d, p).isSuccess)
        assertEquals(listOf("other.dsl.dz"), d.list()!!.toList())
        assertEquals(listOf("plain.dat", "plain.idx", "words.dat", "words.idx"), dicts.list()!!.sorted())
        assertEquals(0f, p.first()); assertEquals(1f, p.last())
        assertEquals(p.sorted(), p)
        // Three files are processed, so progress is expected to step in thirds between the leading
        // 0 and the final 1.
        assertTrue(1 / 3f in p && 2 / 3f in p)
    }

    @Test fun importSkipsBadArchives() {
        val d = dir("bad")
        File(d, "notes.txt.gz").writeText("x"); File(d, "broken.dsl.gz").writeText("not gzip")
        val p = ArrayList<Float>()
        assertTrue(runImport(d, p).isSuccess)
        // The .txt.gz file is removed while the unreadable .dsl.gz stays. With two candidates,
        // progress moves in halves and carries no leading 0.
        assertEquals(listOf("broken.dsl.gz"), d.list()!!.toList())
        assertEquals(listOf(0.5f, 1f, 1f), p)
    }

    @Test fun importsOneFile() = runBlocking {
        val d = dir("one")
        val p = ArrayList<Float>()
        val idx = ctx.dictionaryImportManager.importDsl(Uri.fromFile(plain(d)), "plain.dsl", Uri.fromFile(d), p::add).getOrThrow()
        assertEquals(File(dicts, "plain.idx"), idx)
        // The index is read as two header ints and then, per headword, a length-prefixed headword,
        // a length-prefixed dictionary name, a long offset and an int length into the .dat file.
        DataInputStream(idx.inputStream()).use { s ->
            fun str() = String(ByteArray(s.readUnsignedShort()).also(s::readFully))
            assertEquals(listOf(1, 2), listOf(s.readInt(), s.readInt()))
            // Both headwords resolve to offset 0 and length 16, which is the byte size of "[m1]a
            // drink[/m]\n" (4 + 7 + 4 + 1).
            assertEquals(listOf("café Plain 0 16", "coffee Plain 0 16"), List(2) { "${str()} ${str()} ${s.readLong()} ${s.readInt()}" })
        }
        assertEquals("[m1]a drink[/m]\n", File(dicts, "plain.dat").readText())
        assertEquals(listOf(0.5f, 0.65f), p.take(2)); assertEquals(1f, p.last())
    }

    @Test fun createsFile() = runBlocking {
        // The sub folder does not exist yet, so fetchFile is expected to create both the folder
        // and an empty a.dsl.
        val d = File(dir("cf"), "sub")
        val f = File(d, "a.dsl")
        val u = fetchFile("a.dsl", Uri.fromFile(d), false, FileStore())
        assertEquals(Uri.fromFile(f), u); assertEquals(0L, f.length())
        f.writeText("x"); File(d, "a.dsl.bin").writeText("y")
        // With the flag false, the existing file keeps its one byte; with true, the next call
        // truncates it to zero. Both calls return the same URI, and afterwards the a.dsl.bin
        // sibling is gone.
        assertEquals(u, FileStore().create(Uri.fromFile(d), "a.dsl", false)); assertEquals(1L, f.length())
        assertEquals(u, FileStore().create(Uri.fromFile(d), "a.dsl", true)); assertEquals(0L, f.length())
        assertEquals(listOf("a.dsl"), d.list()!!.toList())
    }

    @Test fun rejectsBadFileNames() = runBlocking {
        val d = dir("bn")
        val plainFile = File(d, "f").apply { writeText("") }
        // Empty names, names containing either kind of slash, and the dot entries must all yield
        // null. A target that is a plain file yields null as well.
        for (n in listOf("", "a/b", "a\\b", ".", "..")) assertNull(fetchFile(n, Uri.fromFile(d), false, FileStore()))
        assertNull(FileStore().create(Uri.fromFile(plainFile), "a.dsl", false))
        assertEquals(listOf("f"), d.list()!!.toList())
    }

    @Test fun sortsBatches() = runBlocking {
        val tmp = dir("bs")
        val samples = File(tmp, "samples")
        // Keys are written from k24999 down to k00000. Zero padding to five digits makes string
        // order equal numeric order, so each sorted batch reverses its input.
        DataOutputStream(samples.outputStream().buffered()).use { o ->
            for (i in 24999 downTo 0) ImportSample("k%05d".format(i), "s", 0, 1).writeTo(o)
        }
        val log = ArrayList<String>()
        val prog = ArrayList<Float>()
        val streak = Ref.IntRef()
        // Each call clears log and progress, so later assertions read only the latest run, while
        // streak is shared by all runs. Batch size starts at 10000 rows.
        suspend fun sort(total: Int, tuner: SortConfig.Tuner?) = ArrayList<ImportBatch>().also {
            log.clear(); prog.clear()
            BatchSorter(samples, log::add, it, prog::add, total, SortConfig(tuner, Dispatchers.Default),
                Ref.IntRef().apply { element = 10000 }, Ref.ObjectRef<BatchSettings>().apply { element = BatchSettings(10000, 1, 2, 0) },
                3, Ref.LongRef(), streak, tmp)(this)
        }
        val out = sort(25000, null)
        // 25000 rows at 10000 per batch give two full batches and a remainder of 5000.
        assertEquals(listOf(10000, 10000, 5000), out.map { it.count })
        for (b in out) {
            val keys = DataInputStream(b.file.inputStream().buffered()).use { s -> List(b.count) { readSample(s).key } }
            assertEquals(keys.sorted(), keys)
        }
        assertEquals(0.65f, prog[2], 1e-4f)
        // The expected sizes show the first batch still at 10000 and the tuner's 5000 applying
        // afterwards: 10000 + 3 × 5000 = 25000.
        assertEquals(listOf(10000, 5000, 5000, 5000), sort(25000) { s, _ -> s.copy(chunkSize = 5000) }.map { it.count })
        assertEquals(1, streak.element)
        assertTrue(sort(0, null).isEmpty())
        assertEquals(listOf("Sorting batches: waiting for 0 remaining"), log)
        assertTrue(prog.isEmpty())
    }

    @Test fun searchesDictionary() = runBlocking {
        val d = dir("s")
        words(d)
        runImport(d)
        val repo = ctx.localDictionaryRepository.searchRepository
        val path = File(dicts, "words.idx").path
        // Matching is by prefix and ignores case, so "App" finds both apple and apply. The entry
        // for apply carries the 22-byte offset of its body in words.dat.
        val r = SearchCoroutine("App", path, repo)()
        assertEquals(listOf(Entry("apple", 0, 0, "Words"), Entry("apply", 1, 22, "Words")), r)
        // Deleting the index proves that the second search is answered from the cache. The cache
        // returns the very same list under a key built from the path, a false flag and the
        // lower-cased query.
        File(path).delete()
        assertSame(r, SearchCoroutine("App", path, repo)())
        assertSame(r, repo.resultCache.get("$path:false:app"))
    }

    @Test fun searchErrors() = runBlocking {
        val d = dir("se")
        File(d, "empty.dsl").writeText("#NAME \"E\"\n")
        runImport(d)
        val repo = ctx.localDictionaryRepository.searchRepository
        val path = File(dicts, "empty.idx").path
        // A blank query and a query with no hits both return empty lists, and neither result is
        // stored in the cache.
        assertEquals(emptyList<Entry>(), SearchCoroutine("   ", path, repo)())
        assertEquals(emptyList<Entry>(), SearchCoroutine("a", path, repo)())
        assertTrue(repo.resultCache.store.isEmpty())
        words(d)
        runImport(d)
        val wordsPath = File(dicts, "words.idx").path
        // wordsPath is searched once before it is deleted, so a later search reports
        // MissingFileException with the path. A path that was never opened instead fails with
        // SearchFailedException wrapping FileNotFoundException.
        SearchCoroutine("x", wordsPath, repo)()
        File(wordsPath).delete()
        assertEquals(wordsPath, assertThrows(MissingFileException::class.java) { runBlocking { SearchCoroutine("a", wordsPath, repo)() } }.message)
        val e = assertThrows(SearchFailedException::class.java) { runBlocking { SearchCoroutine("q", "/none.idx", repo)() } }
        assertEquals("Search for \"q\" in /none.idx failed", e.message)
        assertTrue(e.cause is FileNotFoundException)
    }

    @Test fun copiesWantedFiles() = runBlocking {
        val d = dir("cw")
        for (n in listOf("a.txt", "b.txt", "c.txt")) File(d, n).writeText(n)
        val store = ArticleStore(ctx, FileStore())
        val act = ArticleSuspendAction()
        assertTrue(act.loadArticles(null, store, Uri.fromFile(d), setOf("a.txt", "c.txt", "z.txt")).isSuccess)
        val copy = File(ctx.filesDir, "files/a.txt")
        assertEquals(listOf("a.txt", "c.txt"), copy.parentFile!!.list()!!.sorted())
        // The source file changes, but the existing copy is expected to keep its old text, so a
        // second load does not overwrite it.
        File(d, "a.txt").writeText("new")
        act.loadArticles(null, store, Uri.fromFile(d), setOf("a.txt"))
        assertEquals("a.txt", copy.readText())
    }

    @Test fun importsPrefixedFiles() = runBlocking {
        val d = dir("ip")
        for (n in listOf("de_c.dsl", "en_a.dsl", "en_b.dsl", "english.dsl")) File(d, n).writeText(n)
        // en_a.dsl is the only file copied. de_c.dsl lacks the en prefix, en_b.dsl is named in the
        // filter's set, and english.dsl is not copied although it starts with en.
        val filter = LoadParams.Filter(setOf("en_b.dsl"), listOf("en"))
        val params = LoadParams(LoadParams.Settings(d.path), FileStore(), ArticleStore(ctx, FileStore()), filter)
        val act = ArticleSuspendAction()
        assertTrue(act.importDictionary(params).isSuccess)
        assertEquals("de_c.dsl\nen_a.dsl\nen_b.dsl\nenglish.dsl", File(ctx.filesDir, "index.txt").readText())
        val copy = File(d, "imported/en_a.dsl")
        assertEquals(listOf("en_a.dsl"), copy.parentFile!!.list()!!.toList())
        assertEquals("en_a.dsl", copy.readText())
        assertNull(params.pendingFilter)
        File(d, "en_a.dsl").writeText("new")
        params.pendingFilter = filter
        act.importDictionary(params)
        assertEquals("en_a.dsl", copy.readText())
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test fun oneMutationAtATime() = runBlocking {
        val act = ArticleSuspendAction()
        val h = FileHandle()
        // The first mutation suspends for ten seconds, and yield lets it start on the shared
        // handle before the second mutation is launched.
        val a = async { act.mutate(this, h) { delay(10_000); "a" } }
        yield()
        val b = async { act.mutate(this, h) { "b" } }
        assertEquals("b", b.await())
        val e = runCatching { a.await() }.exceptionOrNull()
        assertTrue(e is InterruptedMutationException)
        assertEquals("Mutation interrupted", e!!.message)
        assertThrows(NullPointerException::class.java) { runBlocking { act.mutate(GlobalScope, h) { "c" } } }
        assertNull(h.currentMutation.get())
        assertFalse(h.mutex.isLocked)
    }

    @Test fun showsWebArticle() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("<h1>Hi</h1><p>See <a href=\"/x\">this link</a></p><ul><li>one</li></ul>"))
        server.enqueue(MockResponse().setBody((1..13).joinToString("") { "<p>$it</p>" }))
        server.enqueue(MockResponse().setResponseCode(404))
        val url = server.url("/a/1").toString()
        val repo = WebsiteRepository(ctx, WebsiteRepository.ArticleService(OkHttpClient()))
        val old = ArticleContent("", listOf(), "", "", 0, 0, false)
        // Fills the cache with 50 stale entries. After one more article, the size stays at 50 and
        // the earliest key, k0, is gone.
        repeat(50) { repo.articleCache["k$it"] = old }
        val act = ArticleSuspendAction()
        suspend fun show(id: String, u: String = url, title: String = "Title") =
            act.resolveArticle(repo, ArticleParams(u, "src", "news", id, title)).let { repo.uiState.value }
        // The heading block is flagged true, and the link span covers characters 4 to 13 of "See
        // this link", after the 4-character "See ". The list item gets level 1.
        val article = ArticleContent(url, listOf(ContentBlock("Hi", 0, listOf(), true),
            ContentBlock("See this link", 0, listOf(LinkSpan(4, 13, "/x")), false), ContentBlock("one", 1, listOf(), false)),
            "Title", "src", 0, 0, false)
        assertEquals(article, show("1"))
        assertEquals(50, repo.articleCache.size)
        assertFalse("k0" in repo.articleCache)
        // The same id with a new URL and title is answered from the cache, with only url and title
        // replaced. Since "nonsense" also fails before any request, the server sees just three
        // requests.
        assertEquals(article.copy(url = "u2", title = "T2"), show("1", "u2", "T2"))
        assertEquals(listOf("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12", "13"), (show("2") as ArticleContent).blocks.map { it.text })
        assertEquals(ArticleError(url, "Could not load the article: HTTP 404"), show("3"))
        assertEquals(ArticleError("nonsense", "Could not load the article: Expected URL scheme "), show("4", "nonsense"))
        assertEquals(3, server.requestCount)
        server.shutdown()
    }
}
