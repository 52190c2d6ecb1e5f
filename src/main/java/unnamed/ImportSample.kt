/*
 * Sorts import samples into runs on disk: sortBatch orders a slice by key, then offset, and
 * streams each sample through writeTo into a numbered file under tempDir, and readSample reads one
 * record back in the same field order. SortConfig holds an optional Tuner and a coroutine context.
 */
package unnamed

import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext

data class ImportSample(val key: String, val source: String, val offset: Long, val length: Int) : Comparable<ImportSample> {
    /**
     * Equal keys fall back to offset, so key "a" at offsets 40 and 10 sorts the 10 first.
     */
    override fun compareTo(other: ImportSample): Int =
        key.compareTo(other.key).takeIf { it != 0 } ?: offset.compareTo(other.offset)

    /**
     * Field order must match readSample; writeUTF throws on a string over 65535 encoded bytes.
     */
    fun writeTo(out: DataOutputStream) {
        out.writeUTF(key)
        out.writeUTF(source)
        out.writeLong(offset)
        out.writeInt(length)
    }
}

fun readSample(input: DataInputStream) = ImportSample(input.readUTF(), input.readUTF(), input.readLong(), input.readInt())

class ImportBatch(val file: File, val count: Int)

fun sortBatch(slice: ArrayList<ImportSample>, number: Int, tempDir: File, config: SortConfig): ImportBatch {
    slice.sort()
    val file = File(tempDir, "batch_$number")
    DataOutputStream(BufferedOutputStream(FileOutputStream(file))).use { out -> slice.forEach { it.writeTo(out) } }
    return ImportBatch(file, slice.size)
}

data class BatchSettings(val chunkSize: Int, val workers: Int, val maxPending: Int, val budget: Long)

class SortConfig(val tuner: Tuner?, val workContext: CoroutineContext) {
    // Returns new settings, or null to keep the current ones.
    fun interface Tuner {
        fun adjust(current: BatchSettings, streak: Int): BatchSettings?
    }
}
