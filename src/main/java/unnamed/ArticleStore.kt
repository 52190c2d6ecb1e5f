/*
 * Small helpers for files in app storage. ArticleStore finds the wanted names that have no copy
 * under filesDir/files and writes a name index. ImageLoader copies a file into that folder.
 * ImageDownloader checks for, and writes, copies in an imported folder beside a file. FileHandle
 * pairs an atomic reference to the running mutation with a Mutex.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class ArticleStore(val application: Context, val downloader: FileStore) {
    // Wanted names that have no copy in app storage yet.
    fun load(names: List<String>, wanted: Set<String>): Set<String> =
        names.filter { it in wanted && !File(application.filesDir, "files/$it").exists() }.toSet()

    fun saveIndex(dir: Uri, files: List<ResultItem>) {
        // Writes one name per line in list order and replaces any earlier index.txt.
        File(application.filesDir, "index.txt").writeText(files.joinToString("\n") { it.name })
    }
}

object ImageLoader {
    fun download(context: Context, uri: Uri): File {
        val src = File(uri.path!!)
        // Overwrites any existing copy of the same name; for example /a/b.png becomes
        // filesDir/files/b.png.
        return src.copyTo(File(context.filesDir, "files/${src.name}"), true)
    }
}

object ImageDownloader {
    class Info(val file: File) {
        fun exists() = file.exists()

        /**
         * For /x/a.png this checks /x/imported/a.png.
         */
        fun isImported() = File(file.parentFile, "imported/" + file.name).exists()
    }

    fun fileInfo(uri: Uri): Info? = uri.path?.let { Info(File(it)) }

    suspend fun importFile(store: FileStore, info: Info, name: String) {
        // Returns without copying when FileStore.create yields no target.
        val target = store.create(Uri.fromFile(File(info.file.parentFile, "imported")), name, true) ?: return
        store.open(target)?.let { info.file.copyTo(it, true) }
    }
}

class LoadParams(val settings: Settings, val downloader: FileStore, val store: ArticleStore, var pendingFilter: Filter?) {
    class Settings(val directoryPath: String)

    class Filter(val names: Set<String>, val prefixes: List<String>)
}

class FileHandle {
    val currentMutation = AtomicReference<ActiveMutation?>(null)
    val mutex = Mutex()
}

class ActiveMutation(val job: Job)

enum class MutationPriority { Default }

/**
 * Subclasses CancellationException, so coroutines treat it as cancellation rather than as a
 * failure.
 */
class InterruptedMutationException(message: String) : CancellationException(message)
