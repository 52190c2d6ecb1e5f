/*
 * Imports dictionary files from a folder. Gzip archives are unpacked to .dsl files beside them and
 * imported, and plain .dsl files are imported directly. Each source is deleted once it has been
 * handled. The .gz list runs first, then the plain list, and then the folder is listed again to
 * retry any .dsl files still present. Progress reaches the optional listener as one equal slice
 * per file, clamped to 0..1, and ends at 1.0. Cancellation triggers cleanup and is rethrown; other
 * exceptions become a failed Result.
 */
package unnamed

import android.net.Uri
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class DslImportJob(
    private val files: List<ResultItem>?,
    private val environment: ImportEnvironment,
    private val sourceUri: Uri,
    private val listener: ((Float) -> Unit)?
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit> {
        val app = environment.app
        val fileStore = environment.fileStore
        return try {
            // When files is null the folder is listed; a given list is used as it is.
            val list = files ?: fileStore.list(sourceUri)
            val dzFiles = list.filter {
                val name = it.name.lowercase(Locale.ROOT)
                name.endsWith(".gz")
            }
            val regularDsl = list.filter {
                val name = it.name.lowercase(Locale.ROOT)
                name.endsWith(".dsl") && !name.endsWith(".dsl.dz") && !name.endsWith(".dsl.gz")
            }

            // Each .gz and plain .dsl item counts as one unit, so with 2 archives and 3 plain
            // files each unit is 0.2 of progress.
            val totalDsl = dzFiles.size + regularDsl.size
            var done = 0
            // Called after an item is finished; with totalDsl 5, the third call reports 0.6.
            fun report() {
                done++
                val p = done.toFloat() / totalDsl
                checkProgress(totalDsl, listener, p)
            }

            for (item in dzFiles) {
                val gzName = item.name
                val gzUri = item.uri
                // Strips the 3 characters of ".gz", so "words.dsl.gz" gives "words.dsl".
                val base = gzName.dropLast(3)
                val lowerBase = base.lowercase(Locale.ROOT)
                // Nothing usable inside: drop the archive
                if (base.isBlank() || lowerBase.endsWith(".gz") || lowerBase.endsWith(".txt")) {
                    DocumentOps.delete(app, gzUri)
                    report()
                    continue
                }
                // Avoid double extension if already ends with .dsl
                val dslName = (if (lowerBase.endsWith(".dsl")) {
                    base.dropLast(4)
                } else {
                    base
                }).plus(".dsl")
                val existing = fileStore.decompress(sourceUri, dslName)

                // Already unpacked earlier: only the archive is left to remove
                if (existing != null && existing.exists()) {
                    DocumentOps.delete(app, gzUri)
                    report()
                    continue
                }

                // If creation returns null the item is skipped without report(), so its slice is
                // only covered by the final 1.0.
                val target = fileStore.create(sourceUri, dslName, false) ?: continue
                // On a failed gunzip the partial target is removed but the archive is kept.
                if (DocumentOps.gunzip(app, gzUri, target).isFailure) {
                    DocumentOps.delete(app, target)
                    report()
                    continue
                }

                val file = fileStore.open(target)
                if (file == null || !file.exists()) {
                    DocumentOps.delete(app, gzUri)
                    report()
                    continue
                }
                if (file.length() == 0L) {
                    DocumentOps.delete(app, target)
                    DocumentOps.delete(app, gzUri)
                    report()
                    continue
                }

                // Sub-progress from importDsl is mapped into this item's slice: with totalDsl 4
                // and done 1, a fraction of 0.5 gives 0.25 + 0.125 = 0.375.
                val startProgress = done.toFloat() / totalDsl
                val range = 1.0f / totalDsl
                checkProgress(totalDsl, listener, startProgress)
                val result = environment.importDsl(target, dslName, sourceUri) { fraction: Float ->
                    checkProgress(totalDsl, listener, startProgress + fraction * range)
                }
                // A failed import keeps the unpacked file so the retry pass below can pick it up;
                // the archive is deleted either way.
                if (result.isSuccess) {
                    DocumentOps.delete(app, target)
                }
                DocumentOps.delete(app, gzUri)
                report()
            }

            for (dslItem in regularDsl) {
                val dslName = dslItem.name
                val dslUri = dslItem.uri
                val packed = fileStore.decompress(sourceUri, dslName + ".dz")

                // A packed copy exists next to it: the plain file is dropped
                if (packed != null && packed.exists()) {
                    DocumentOps.delete(app, dslUri)
                    report()
                    continue
                }

                val base = done.toFloat() / totalDsl
                val range = 1.0f / totalDsl
                checkProgress(totalDsl, listener, base)
                val result = environment.importDsl(dslUri, dslName, sourceUri) { fraction: Float ->
                    checkProgress(totalDsl, listener, base + fraction * range)
                }
                // On failure the plain file stays in the folder for the retry pass.
                if (result.isSuccess) {
                    DocumentOps.delete(app, dslUri)
                }
                report()
            }

            // Retry whatever plain dictionaries are still left in the folder
            val remaining = fileStore.list(sourceUri).filter {
                val name = it.name.lowercase(Locale.ROOT)
                name.endsWith(".dsl") && !name.endsWith(".dsl.dz") && !name.endsWith(".dsl.gz")
            }
            for (item in remaining) {
                val result = environment.importDsl(item.uri, item.name, sourceUri, null)
                if (result.isSuccess) {
                    DocumentOps.delete(app, item.uri)
                }
            }

            listener?.invoke(1.0f)
            Result.success(Unit)
        } catch (e: CancellationException) {
            environment.cleanUp(sourceUri)
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun checkProgress(total: Int, listener: ((Float) -> Unit)?, progress: Float) {
        // With totalDsl 0 the ratios would be NaN or infinite, so nothing is reported.
        if (total <= 0) {
            return
        }
        listener?.invoke(progress.coerceIn(0.0f, 1.0f))
    }
}
