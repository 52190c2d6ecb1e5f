/*
 * Imports a DSL dictionary text file into the dictionaries folder as a .dat file of entry bodies
 * and a .idx file of lookup records. importDsl writes the bodies, and one sample per headword, to
 * a samples file in a temporary .import folder. It hands that file to BatchSorter with one batch
 * per 10000 samples. It then merges the batch files into the index through a priority queue. The
 * .import folder is deleted whatever the outcome. FileStore and DocumentOps work on plain file
 * paths taken from Uri values.
 */
package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import java.util.PriorityQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import kotlin.jvm.internal.Ref

data class ResultItem(val name: String, val uri: Uri)

open class ImportEnvironment(val app: Context) {
    val fileStore = FileStore()
    val outDir: File get() = File(app.getExternalFilesDir(null), "dictionaries")

    suspend fun importDsl(uri: Uri, name: String, sourceUri: Uri, progress: ((Float) -> Unit)?): Result<File> {
        val base = name.substringBeforeLast('.')
        val tmp = File(sourceUri.path, ".import")
        return try {
            tmp.mkdirs()
            val out = outDir.apply { mkdirs() }
            val samplesFile = File(tmp, "samples")
            var n = 0
            var pos = 0L
            DataOutputStream(BufferedOutputStream(FileOutputStream(samplesFile))).use { samples ->
                BufferedOutputStream(FileOutputStream(File(out, "$base.dat"))).use { dat ->
                    val input = BufferedInputStream(FileInputStream(uri.path))
                    // Peeks at the first two bytes and rewinds, so the reader still sees them. A
                    // start of FF FE or FE FF selects UTF-16, which consumes the byte-order mark
                    // itself.
                    input.mark(2)
                    val b0 = input.read()
                    val b1 = input.read()
                    input.reset()
                    val bom = (b0 == 0xFF && b1 == 0xFE) || (b0 == 0xFE && b1 == 0xFF)
                    var title = base
                    val heads = ArrayList<String>()
                    val body = StringBuilder()
                    fun flush() {
                        // An entry is written only when it has both headwords and a body;
                        // otherwise it is dropped. Every headword adds a sample that holds the
                        // lowercased normalized key, the title, and the offset and byte length of
                        // the one shared body.
                        if (heads.isNotEmpty() && body.isNotEmpty()) {
                            val bytes = body.toString().toByteArray()
                            dat.write(bytes)
                            for (head in heads) {
                                ImportSample(normalizeQuery(head).lowercase(Locale.ROOT), title, pos, bytes.size).writeTo(samples)
                                n++
                            }
                            // pos is the running byte offset into .dat, so bodies of 120 and 80
                            // bytes put the third at 200.
                            pos += bytes.size
                        }
                        heads.clear()
                        body.setLength(0)
                    }
                    input.reader(if (bom) Charsets.UTF_16 else Charsets.UTF_8).buffered().useLines { lines ->
                        for ((i, raw) in lines.withIndex()) {
                            // A UTF-8 file may start with U+FEFF, which would otherwise become
                            // part of the first line.
                            val line = if (i == 0) raw.removePrefix("\uFEFF") else raw
                            when {
                                line.isBlank() -> {}
                                line.startsWith("#") -> if (line.startsWith("#NAME")) {
                                    // Takes the text between the first two quotes, so #NAME
                                    // "English" gives English; other # lines are ignored.
                                    title = line.substringAfter('"').substringBefore('"')
                                }
                                // Indented lines form the body; each is trimmed and ends with a
                                // newline.
                                line.startsWith(" ") || line.startsWith("\t") -> body.append(line.trim()).append('\n')
                                else -> {
                                    // A headword that follows a body closes the previous entry, so
                                    // consecutive headwords share the next body.
                                    if (body.isNotEmpty()) flush()
                                    heads.add(line.trim())
                                }
                            }
                        }
                    }
                    flush()
                }
            }
            progress?.invoke(0.5f)
            val batches = ArrayList<ImportBatch>()
            coroutineScope {
                // The batch count rounds up, so 25000 samples give 3 batches.
                BatchSorter(
                    samplesFile, {}, batches, { progress?.invoke(it) }, n,
                    SortConfig(null, Dispatchers.Default), Ref.IntRef().apply { element = 10000 },
                    Ref.ObjectRef<BatchSettings>().apply { element = BatchSettings(10000, 1, 2, 0L) },
                    (n + 9999) / 10000, Ref.LongRef(), Ref.IntRef(), tmp
                )(this)
            }
            val idx = File(out, "$base.idx")
            val readers = batches.map { DataInputStream(BufferedInputStream(FileInputStream(it.file))) }
            try {
                val left = batches.map { it.count }.toIntArray()
                val queue = PriorityQueue<Pair<ImportSample, Int>>(compareBy { it.first })
                fun next(b: Int) {
                    // left is decremented on every call, so a batch with count 2 yields two
                    // samples and then stops.
                    if (left[b]-- > 0) queue.add(readSample(readers[b]) to b)
                }
                readers.indices.forEach(::next)
                DataOutputStream(BufferedOutputStream(FileOutputStream(idx))).use { o ->
                    o.writeInt(1)
                    // The header is the int 1 followed by the sample count. Each record holds the
                    // key length and UTF-8 key, the source length and source, then the long offset
                    // and int length of the body.
                    o.writeInt(n)
                    while (queue.isNotEmpty()) {
                        // The batch index travels with the sample, so the replacement sample is
                        // read from the same batch.
                        val (s, b) = queue.poll()
                        val key = s.key.toByteArray()
                        val src = s.source.toByteArray()
                        o.writeShort(key.size)
                        o.write(key)
                        o.writeShort(src.size)
                        o.write(src)
                        o.writeLong(s.offset)
                        o.writeInt(s.length)
                        next(b)
                    }
                }
            } finally {
                readers.forEach { it.close() }
            }
            progress?.invoke(1f)
            Result.success(idx)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // Runs after success, failure and cancellation alike, removing the .import folder
            // along with the samples file.
            tmp.deleteRecursively()
        }
    }

    fun cleanUp(sourceUri: Uri) {
        sourceUri.path?.let { File(it, ".import").deleteRecursively() }
    }
}

class FileStore {
    /**
     * Folders that have a create call in progress, kept in a concurrent set.
     */
    val pending: MutableSet<Uri> = ConcurrentHashMap.newKeySet()

    /**
     * Returns regular files only, sorted by name; a Uri without a path, or an unreadable folder,
     * gives an empty list.
     */
    fun list(dir: Uri): List<ResultItem> =
        dir.path?.let { File(it).listFiles() }.orEmpty()
            .filter { it.isFile }.sortedBy { it.name }.map { ResultItem(it.name, Uri.fromFile(it)) }

    fun listFiles(dir: Uri) = list(dir)

    fun decompress(dir: Uri, name: String): File? = dir.path?.let { File(it, name) }

    suspend fun create(dir: Uri, name: String, overwrite: Boolean): Uri? {
        pending.add(dir)
        return fetchFile(name, dir, overwrite, this).also { pending.remove(dir) }
    }

    fun open(uri: Uri): File? = uri.path?.let(::File)

    // Waits while busy() holds, at most 10 times 10 ms.
    suspend fun awaitCondition(busy: () -> Boolean) {
        // After the tenth wait it returns even if busy still holds, and the caller is not told.
        repeat(10) {
            if (!busy()) return
            delay(10)
        }
    }
}

object DocumentOps {
    fun delete(context: Context, uri: Uri): Boolean = uri.path?.let { File(it).delete() } ?: false

    /**
     * Any exception from opening or copying is caught and returned inside the Result.
     */
    fun gunzip(context: Context, src: Uri, dst: Uri): Result<Unit> = runCatching {
        GZIPInputStream(FileInputStream(src.path)).use { input ->
            FileOutputStream(dst.path).use { input.copyTo(it) }
        }
        Unit
    }
}

object StringSlicer {
    fun contains(s: CharSequence, c: Char): Boolean = s.indexOf(c) >= 0
}
