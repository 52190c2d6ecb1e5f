package unnamed

import android.net.Uri
import kotlinx.coroutines.delay
import java.io.File
import kotlin.time.Duration.Companion.milliseconds

suspend fun fetchFile(name: String, target: Uri, overwrite: Boolean, sink: FileStore): Uri? {
        return try {
            // Reject names that are empty, contain separators or NUL, or point at the directory itself or its parent.
            if (name.length == 0 || StringSlicer.contains(name, '/') || StringSlicer.contains(name, '\\') || StringSlicer.contains(name, '\u0000') || name == "." || name == "..") {
                return null
            }
            val path = target.path ?: return null
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Ends here when mkdirs failed or the path names a plain file.
            if (!dir.isDirectory) return null
            val file = File(dir, name)
            if (file.exists()) {
                // Without overwrite, an existing file is returned unchanged.
                if (!overwrite) return Uri.fromFile(file)
                if (!file.delete()) return null
                sink.awaitCondition(file::exists)
            }
            // A leftover file named with a .bin suffix is removed first.
            File(dir, "$name.bin").takeIf { it.exists() }?.delete()
            var created = file.createNewFile()
            var attempts = 0
            // Retry creation up to three more times, pausing briefly between attempts.
            while (!created && attempts < 3) {
                delay(100L.milliseconds)
                if (file.exists()) {
                    file.delete()
                    sink.awaitCondition(file::exists)
                }
                created = file.createNewFile()
                attempts++
            }
            // Null after four failed creation attempts in total.
            if (created) Uri.fromFile(file) else null
        } catch (e: Exception) {
            // On any exception, the target's pending entry is dropped.
            sink.pending.remove(target)
            null
        }
    }
