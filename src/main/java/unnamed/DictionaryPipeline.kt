/*
 * Connects dictionary download, import, progress and start-up checks. A download streams a file
 * into the downloads folder, and an import then reads that folder. Both managers publish
 * fractional progress in MutableStateFlows. DictionaryProgressStateHolder merges these, and
 * DictionaryProgressPresenter turns the result into one ongoing notification.
 * DictionaryPipelineCoordinator installs the import callbacks and, at start-up, runs either a
 * leftover import or a direct check. After each import or failed download it passes
 * onNeedsAttentionResolved a Boolean: true on failure or when no dictionary index exists.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.net.Uri
import com.example.research.R
import com.example.research.ReSearchApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class LocalDictionaryRepository(app: ReSearchApplication, val preferencesManager: PreferencesManager) {
    private val dictionaryDir = File(app.getExternalFilesDir(null), "dictionaries")
    val searchRepository = SearchRepository(DictionaryIndex(app))
    val memoryCache = Caches(searchRepository.index, searchRepository.resultCache)

    class Caches(val entryCache: DictionaryIndex, val lookupCache: ResultCache)

    /**
     * Lists the .idx files and strips the suffix, so en.idx gives en; a missing or unreadable
     * folder gives an empty list.
     */
    fun dictionaryNames(): List<String> =
        dictionaryDir.listFiles { f -> f.name.endsWith(".idx") }?.map { it.name.removeSuffix(".idx") } ?: emptyList()
}

class DownloadDictionaryRepository(
    val context: Context,
    val preferencesManager: PreferencesManager,
    val fileHandler: DictionaryFileHandler,
    val httpClient: OkHttpClient
) {
    val downloadDir: File get() = File(context.filesDir, "downloads")

    suspend fun download(url: String, onProgress: (Float) -> Unit): File = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).build()
        httpClient.newCall(request).execute().use { r ->
            if (r.code == 404) throw FileNotFoundException(url)
            // A 404 has already become FileNotFoundException, which DictionaryDownloadManager maps
            // to fileNotFound; any other non-2xx status becomes an IOException here.
            if (!r.isSuccessful) throw IOException("HTTP ${r.code}")
            // The file is named after the last segment of the URL path, so .../dicts/en.dsl is
            // saved as downloads/en.dsl.
            val target = File(downloadDir, request.url.pathSegments.last())
            // If saving fails, the partial file is deleted and the original exception is rethrown.
            runCatching { fileHandler.save(r.body!!.byteStream(), target, r.body!!.contentLength(), onProgress) }
                .onFailure { target.delete() }.getOrThrow()
        }
    }
}

class DictionaryFileHandler {
    fun save(input: InputStream, target: File, length: Long, onProgress: (Float) -> Unit): File {
        // Creates missing parent folders, so a first download can open its output even when the
        // downloads folder does not exist yet.
        target.parentFile?.mkdirs()
        target.outputStream().use { out ->
            val buf = ByteArray(8192)
            var copied = 0L
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                out.write(buf, 0, n)
                copied += n
                // contentLength is -1 when the length is unknown, so progress is reported only for
                // a known length; for example, 8192 of 32768 bytes reports 0.25.
                if (length > 0) onProgress(copied.toFloat() / length)
            }
        }
        return target
    }
}

class DictionaryDownloadManager(val repository: DownloadDictionaryRepository, val unknownError: String, val fileNotFound: String) {
    var onDownloadStarted: (() -> Unit)? = null
    var onDownloadSuccess: ((File) -> Unit)? = null
    var onDownloadTerminal: ((String) -> Unit)? = null
    val progress = MutableStateFlow<Float?>(null)

    /** Returns null on success, else the message to show. */
    suspend fun download(url: String): String? {
        onDownloadStarted?.invoke()
        return try {
            val file = repository.download(url) { progress.value = it }
            progress.value = null
            onDownloadSuccess?.invoke(file)
            null
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so it never becomes an error
            // message or a terminal callback.
            throw e
        } catch (e: Exception) {
            progress.value = null
            val message = if (e is FileNotFoundException) fileNotFound else unknownError
            onDownloadTerminal?.invoke(message)
            message
        }
    }
}

class DictionaryImportManager(app: ReSearchApplication) : ImportEnvironment(app) {
    var onImportStarted: (() -> Unit)? = null
    var onImportTerminal: ((Boolean) -> Unit)? = null
    val progress = MutableStateFlow<Float?>(null)

    suspend fun importFrom(folder: Uri): Boolean = coroutineScope {
        onImportStarted?.invoke()
        // The job runs in this coroutineScope, so importFrom returns only after the job and any
        // children it starts have finished.
        val ok = DslImportJob(null, this@DictionaryImportManager, folder) { progress.value = it }(this).isSuccess
        // Progress is reset to null even after a failure, and the presenter turns that into hiding
        // the notification.
        progress.value = null
        onImportTerminal?.invoke(ok)
        ok
    }
}

class DictionaryProgressStateHolder(
    scope: CoroutineScope,
    downloadManager: DictionaryDownloadManager,
    importManager: DictionaryImportManager,
    localDictionaryRepository: LocalDictionaryRepository
) {
    /**
     * Import progress wins while it is non-null, and the merged value is null only when both are
     * null. Eagerly starts collecting at once, with null as the initial value.
     */
    val progressState: StateFlow<Float?> = combine(downloadManager.progress, importManager.progress) { d, i -> i ?: d }
        .stateIn(scope, SharingStarted.Eagerly, null)
}

class DictionaryProgressPresenter(scope: CoroutineScope, progressStateFlow: StateFlow<Float?>, val notifier: DictionaryProgressNotifier) {
    init {
        // Each value is truncated to a whole percent, so 0.537 shows 53; null hides the
        // notification.
        scope.launch { progressStateFlow.collect { if (it == null) hide() else notifier.show((it * 100).toInt()) } }
    }

    fun showPreparing() = notifier.showPreparing()

    fun hide() = notifier.hide()
}

class DictionaryProgressNotifier(val context: Context) {
    var lastProgress = 0
    val notificationManager: NotificationManager = context.getSystemService(NotificationManager::class.java)!!

    init {
        // Creating the channel in init makes sure it exists before post sends to it.
        notificationManager.createNotificationChannel(
            NotificationChannel("dictionary", context.getString(R.string.dictionary_progress), NotificationManager.IMPORTANCE_LOW)
        )
    }

    fun showPreparing() = post(R.string.dictionary_preparing, 0, true)

    fun show(percent: Int) {
        // Only a changed percent is posted. Because lastProgress starts at 0, a show(0) before any
        // other value posts nothing.
        if (percent != lastProgress) {
            lastProgress = percent
            post(R.string.dictionary_progress, percent, false)
        }
    }

    fun hide() {
        // Resetting to 0 lets the next run post its first non-zero percent even if it equals the
        // last run's final value.
        lastProgress = 0
        notificationManager.cancel(null, 1)
    }

    private fun post(title: Int, percent: Int, indeterminate: Boolean) {
        // hide cancels with the same null tag and id 1, so every post replaces the one
        // notification.
        notificationManager.notify(
            null, 1, Notification.Builder(context, "dictionary")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getString(title))
                .setProgress(100, percent, indeterminate)
                .setOngoing(true)
                .build()
        )
    }
}

class DictionaryStartupPlanner(val localDictionaryRepository: LocalDictionaryRepository, val dictionaryRepository: DownloadDictionaryRepository) {
    /** The downloads folder while it still holds a file whose import never finished. */
    fun pendingImport(): File? = dictionaryRepository.downloadDir.takeIf { dir -> dir.listFiles()?.any { it.isFile } == true }

    /**
     * True when the dictionaries folder holds no .idx file.
     */
    fun needsAttention(): Boolean = localDictionaryRepository.dictionaryNames().isEmpty()
}

class DictionaryPipelineCoordinator(
    val scope: CoroutineScope,
    val startupPlanner: DictionaryStartupPlanner,
    val importManager: DictionaryImportManager,
    val progressPresenter: DictionaryProgressPresenter,
    val onNeedsAttentionResolved: suspend (Boolean) -> Unit,
    val onBoundedActionStarted: () -> Unit
) {
    init {
        // The start-up import can end before the application wires its callbacks, so they are set here first.
        importManager.onImportStarted = ::onImportStarted
        importManager.onImportTerminal = ::onImportTerminal
        // When the downloads folder holds any file, it is imported first, and onImportTerminal
        // then makes the check; otherwise the check runs directly.
        scope.launch {
            val dir = startupPlanner.pendingImport()
            if (dir != null) importManager.importFrom(Uri.fromFile(dir)) else onNeedsAttentionResolved(startupPlanner.needsAttention())
        }
    }

    fun onDownloadStarted() {
        onBoundedActionStarted()
    }

    fun onDownloadSuccess(file: File) {
        // Passes the folder that holds the downloaded file to importFrom.
        scope.launch { importManager.importFrom(Uri.fromFile(file.parentFile)) }
    }

    fun onDownloadTerminal(message: String) {
        progressPresenter.hide()
        // A failed download always reports true.
        scope.launch { onNeedsAttentionResolved(true) }
    }

    fun onImportStarted() {
        onBoundedActionStarted()
    }

    fun onImportTerminal(success: Boolean) {
        // The search repository is trimmed at TRIM_MEMORY_COMPLETE after every import, before the
        // progress is hidden.
        startupPlanner.localDictionaryRepository.searchRepository.trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        progressPresenter.hide()
        // True when the import failed or when no dictionary index exists after it.
        scope.launch { onNeedsAttentionResolved(!success || startupPlanner.needsAttention()) }
    }
}
