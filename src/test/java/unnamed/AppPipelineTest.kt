/*
 * Runs the application under Robolectric and checks its pipelines end to end. It covers the
 * preferences stamped at startup and importing gzip DSL dictionaries, whether left in the
 * downloads folder or fetched from a MockWebServer. It also covers download error messages, the
 * progress notification, cache trimming on memory pressure, prefix suggestion over index files
 * written here, and the repository's stored list and settings. Background work is awaited by
 * polling the DataStore: started waits until the needs-attention stamp exists, and import tests
 * wait for that stamp to read 0.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.example.research.ReSearchApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.time.LocalDate
import java.util.UUID
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class AppPipelineTest {
    /**
     * A getter, so each test reads the application that Robolectric created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ReSearchApplication
    /**
     * Raw key name, read directly so tests can wait on the stamp and reset it.
     */
    private val since = longPreferencesKey("dictionary_needs_attention_since")
    private val dictDir get() = File(app.getExternalFilesDir(null), "dictionaries")
    /**
     * Word, offset and length of each record; prefix 'app' matches the first two and '' matches
     * all three.
     */
    private val words = listOf(Triple("apple", 0L, 10), Triple("apply", 10L, 20), Triple("banana", 30L, 5))

    private fun prefs(): Preferences = runBlocking { app.dataStore.data.first() }
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        // check throws IllegalStateException('timed out'), so stuck background work fails the test
        // after 15 seconds instead of hanging. The condition is retried every 20 ms.
        while (!cond()) { check(System.currentTimeMillis() < end) { "timed out" }; Thread.sleep(20) }
    }
    private fun started() = waitFor { prefs()[since] != null }
    /**
     * The default text is a #NAME header and two headwords with indented bodies, gzip-compressed
     * in memory.
     */
    private fun gz(dsl: String = "#NAME \"Words\"\napple\n\t[m1]a round fruit[/m]\napply\n\t[m1]to put to use[/m]\n") =
        ByteArrayOutputStream().also { o -> GZIPOutputStream(o).use { it.write(dsl.toByteArray()) } }.toByteArray()

    // Index file; version 6 adds the one-block table and a flag byte (set for "apply")
    private fun index(name: String, version: Int = 1, recs: List<Triple<String, Long, Int>> = words,
        table: Boolean = version >= 6) = File(app.filesDir, name).also { f ->
        DataOutputStream(f.outputStream()).use { o ->
            o.writeInt(version); o.writeInt(recs.size)
            // Optional table: one entry, written as two ints, a long and the word 'apple' with a
            // short length prefix.
            if (table) { o.writeInt(1); o.writeInt(0); o.writeLong(31); o.writeShort(5); o.write("apple".toByteArray()) }
            for ((w, off, len) in recs) {
                // The length prefix is the char count, which equals the byte count only for ASCII
                // words like these. Each record also carries a zero short, its offset and its
                // length.
                o.writeShort(w.length); o.write(w.toByteArray()); o.writeShort(0); o.writeLong(off); o.writeInt(len)
                // Version 6 records end with a flag byte, set only for 'apply', which suggest
                // reports as the last IndexEntry field.
                if (version >= 6) o.writeByte(if (w == "apply") 1 else 0)
            }
        }
    }

    @Test fun startStampsStoreAndPublishesSettings() {
        started()
        // started only guarantees the needs-attention stamp, so the other two stamps are awaited
        // separately.
        waitFor { prefs()[PreferenceKeys.INSTALL_ID] != null && prefs()[PreferenceKeys.DAILY] != null }
        val p = prefs()
        val id = p[stringPreferencesKey("install_id")]!!
        // Throws, failing the test, unless the stored id parses as a UUID.
        UUID.fromString(id)
        // The daily stamp is today's epoch day.
        assertEquals(LocalDate.now().toEpochDay(), p[longPreferencesKey("daily")])
        assertTrue(p[since]!! > 0)
        assertEquals(false, p[PreferenceKeys.NEEDS_ATTENTION_FROM_IMPORT])
        assertEquals(false, p[PreferenceKeys.PREPOPULATED])
        // A second ensureId keeps the existing id instead of writing a new one.
        runBlocking { app.preferencesManager.ensureId() }
        assertEquals(id, prefs()[PreferenceKeys.INSTALL_ID])
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(null, 1))
        waitFor { app.sharedSettingsState.value != null }
        // With nothing stored, every setting has its default.
        assertEquals(SettingsSnapshot(ThemeMode.SYSTEM, "system", TimerPosition.TOP, true, SectionSelection()), app.sharedSettingsState.value)
    }

    // The left download is written where Robolectric puts the app's filesDir, before the app starts.
    @Test @LazyApplication(LazyLoad.ON)
    fun startImportsLeftDownloads() {
        // Robolectric names the data directory after the package. LazyApplication.ON defers
        // creating the app until app is first read in prefs(), so the file exists before startup
        // looks at downloads.
        val downloads = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.example.research-dataDir").resolve("files/downloads").toFile()
        downloads.mkdirs(); File(downloads, "words.dsl.gz").writeBytes(gz())
        // Reading app here creates the application, and its import writes 0 to the stamp when
        // done.
        waitFor { prefs()[since] == 0L }
        assertEquals(listOf("words"), app.localDictionaryRepository.dictionaryNames())
        assertEquals(0, app.downloadManager.repository.downloadDir.list()!!.size)
    }

    @Test fun settingsSnapshotFallsBackPerKey() = runBlocking {
        app.dataStore.edit {
            it[stringPreferencesKey("theme_mode")] = "DARK"; it[stringPreferencesKey("timer_position")] = "BOTTOM"
            it[stringSetPreferencesKey("selected_sections")] = setOf("a")
        }
        assertEquals(SettingsSnapshot(ThemeMode.DARK, "system", TimerPosition.BOTTOM, true, SectionSelection(setOf("a"))), app.loadSettingsSnapshot())
        // Unknown enum names fall back to their defaults key by key, while the valid section set
        // is kept.
        app.dataStore.edit { it[stringPreferencesKey("theme_mode")] = "PURPLE"; it[stringPreferencesKey("timer_position")] = "SIDE" }
        assertEquals(SettingsSnapshot(ThemeMode.SYSTEM, "system", TimerPosition.TOP, true, SectionSelection(setOf("a"))), app.loadSettingsSnapshot())
    }

    @Test fun downloadIsImported() {
        started()
        val server = MockWebServer()
        // The first response redirects, so the body is only reached if download follows the 302.
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "/blob/9f3a"))
        server.enqueue(MockResponse().setBody(Buffer().write(gz())))
        server.start()
        // download returns null on success and an error message otherwise.
        assertNull(runBlocking { app.downloadManager.download(server.url("/get/words.dsl.gz").toString()) })
        server.shutdown()
        waitFor { prefs()[since] == 0L }
        // The stored dictionary is named after the URL's file name without '.dsl.gz'.
        assertTrue(File(dictDir, "words.dat").exists())
        assertEquals(listOf("words"), app.localDictionaryRepository.dictionaryNames())
        assertEquals(0, app.downloadManager.repository.downloadDir.list()!!.size)
    }

    @Test fun downloadFailuresGiveMessages() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody(Buffer().write(gz())).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))
        server.start()
        val results = listOf("/missing.dsl.gz", "/words.dsl.gz", "/cut.dsl.gz").map { runBlocking { app.downloadManager.download(server.url(it).toString()) } }
        server.shutdown()
        // A 404 gives its own message; an HTTP 500 and a body cut mid-transfer both give 'Unknown
        // error'.
        assertEquals(listOf("Dictionary file not found", "Unknown error", "Unknown error"), results)
        // No partial file stays in the download folder after any of the three failures, and the
        // folder may not exist at all.
        assertTrue(app.downloadManager.repository.downloadDir.list().isNullOrEmpty())
    }

    @Test fun downloadAgainIsSearchedAnew() = runBlocking {
        started()
        val server = MockWebServer()
        for (words in listOf("fig plum", "fig plum zest ziziphus"))
            // Same URL, two bodies: the first has no word starting with 'z', the second adds two.
            server.enqueue(MockResponse().setBody(Buffer().write(gz(words.split(" ").joinToString("") { "$it\n\tfruit\n" }))))
        suspend fun downloadAndSearch(): List<String> {
            // Reset to 1 before each download, so the wait for 0 sees this import rather than the
            // previous one.
            app.dataStore.edit { it[since] = 1L }
            app.downloadManager.download(server.url("/fruit.dsl.gz").toString())
            waitFor { prefs()[since] == 0L }
            // Searching 'z' in the rebuilt index must reflect the second body, not results kept
            // from the first.
            return SearchCoroutine("z", File(dictDir, "fruit.idx").path, app.localDictionaryRepository.searchRepository)().map { it.text }
        }
        assertEquals(emptyList<String>(), downloadAndSearch())
        assertEquals(listOf("zest", "ziziphus"), downloadAndSearch())
        server.shutdown()
    }

    @Test fun progressIsNotified() {
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        val progress = app.downloadManager.progress
        // 0.42 is shown as 42 percent with a determinate bar.
        progress.value = 0.42f
        waitFor { nm.getNotification(null, 1) != null }
        val n = nm.getNotification(null, 1)
        assertEquals("dictionary", n.channelId)
        assertEquals("Updating dictionary", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(42, n.extras.getInt(Notification.EXTRA_PROGRESS))
        assertEquals(false, n.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE))
        // 0.421 still rounds to 42, so after 300 ms the same notification object must still be
        // posted.
        progress.value = 0.421f
        Thread.sleep(300)
        assertSame(n, nm.getNotification(null, 1))
        // A null progress removes the notification.
        progress.value = null
        waitFor { nm.getNotification(null, 1) == null }
        // The start callback posts an indeterminate 'Preparing' notification at once.
        app.downloadManager.onDownloadStarted!!()
        val p = nm.getNotification(null, 1)
        assertEquals("Preparing dictionary…", p.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(p.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE))
    }

    @Test fun trimMemoryDropsOldestIndexes() {
        val caches = app.localDictionaryRepository.memoryCache
        val index = caches.entryCache
        // Seven one-record index files, each loaded into memory with a size of 1.
        val paths = (1..7).map { index("k$it.idx", 1, listOf(Triple("w$it", 0L, 1))).path }
        runBlocking { paths.forEach { index.preload(it) } }
        caches.lookupCache.store["q"] = emptyList()
        index.diskCache.entries["d"] = File("d")
        // RUNNING_LOW drops nothing: all seven blocks and the one lookup result stay.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertEquals(7L, index.memoryCache.totalSize)
        assertEquals(1, caches.lookupCache.store.size)
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        // UI_HIDDEN evicts the three oldest blocks, k1 to k3.
        assertEquals(paths.drop(3), index.memoryCache.entries.keys.toList())
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        // RUNNING_CRITICAL evicts one more of the oldest blocks and clears the lookup cache.
        assertEquals(paths.drop(4), index.memoryCache.entries.keys.toList())
        assertEquals(3L, index.memoryCache.totalSize)
        assertEquals(0, caches.lookupCache.store.size)
        index.diskCache.entries["d"] = File("d")
        // While the disk cache lock is held, COMPLETE empties memory but leaves disk entries;
        // after unlock, the next COMPLETE clears them.
        assertTrue(index.diskCache.lock.tryLock())
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        assertEquals(0L, index.memoryCache.totalSize)
        assertEquals(1, index.diskCache.entries.size)
        index.diskCache.lock.unlock()
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        assertEquals(0, index.diskCache.entries.size)
        // Trimming on an application instance that was never started must not throw.
        ReSearchApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Test fun suggestFindsPrefixMatches() = runBlocking {
        // Same checks for index format 1 and format 6.
        for (v in listOf(1, 6)) {
            val f = index("words$v.idx", v)
            val idx = DictionaryIndex(app)
            idx.preload(f.path)
            val block = idx.memoryCache.entries[f.path]!!
            suspend fun s(p: String) = EntryReader(f).use { idx.suggest(it, block, p) }
            // Results keep file order, and only the version 6 file flags 'apply'.
            assertEquals(listOf(IndexEntry("apple", "", 0, 10, "", "", false), IndexEntry("apply", "", 10, 20, "", "", v == 6)), s("app"))
                assertEquals(3, s("").size)
            // Neither a letter with no words nor a prefix just past 'apply' returns anything.
            assertEquals(emptyList<IndexEntry>(), s("c") + s("apz"))
        }
        val empty = index("empty.idx", 1, emptyList()).path
        val idx = app.localDictionaryRepository.memoryCache.entryCache
        idx.preload(empty)
        assertEquals(emptyList<IndexEntry>(), EntryReader(File(empty)).use { idx.suggest(it, idx.memoryCache.entries[empty]!!, "a") })
        val bare = index("bare6.idx", 6, table = false)
        // Skips the version and count ints, then builds the sparse index from the three records,
        // since no table was written.
        val sparse = DataInputStream(bare.inputStream()).use { it.skipBytes(8); idx.readSparseIndex(it, 6, 3) }
        // An empty prefix over that index returns all words in file order.
        assertEquals(listOf("apple", "apply", "banana"), EntryReader(bare).use { idx.suggest(it, sparse, "") }.map { it.word })
    }

    @Test fun repositoryKeepsListAndSettings() = runBlocking {
        val repo = DictionaryRepository(app)
        val raw = stringPreferencesKey("dictionaries")
        val e = DictionaryEntry("words", "/d/words.idx")
        // The same entry loaded twice is kept twice.
        repo.loadDictionary(e); repo.loadDictionary(e)
        assertEquals(listOf(e, e), repo.entries.first())
        repo.clearDictionaries()
        // Clearing stores an empty JSON array rather than removing the key.
        assertEquals("[]", prefs()[raw])
        app.dataStore.edit { it[raw] = """[{"name":"a","path":"b","size":1}]""" }
        // Fields other than name and path, such as size, are ignored.
        assertEquals(listOf(DictionaryEntry("a", "b")), repo.entries.first())
        app.dataStore.edit { it[raw] = "oops" }
        // Unparseable JSON yields an empty list, not an exception.
        assertEquals(emptyList<DictionaryEntry>(), repo.entries.first())
        assertEquals(UserPreferences(false, false, false, true), repo.loadPreferences())
        assertNull(repo.readLanguage())
        // Deleting an empty list leaves word_list unset.
        repo.deleteDictionaries(emptyList())
        assertNull(prefs()[stringPreferencesKey("word_list")])
        repo.importFromUri(DictionarySource("https://x.org/a.dsl"))
        // Importing from a URI records its source URL in preferences.
        assertEquals("https://x.org/a.dsl", prefs()[PreferenceKeys.IMPORT_SOURCE])
    }
}
