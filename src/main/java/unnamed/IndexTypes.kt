/*
 * Reads dictionary index files and caches their block tables. CacheLoadBlock reads the version and
 * entry count on the IO dispatcher and passes the stream to DictionaryIndex for the IndexBlock,
 * which MemoryCache keeps by key while summing sizes. EntryReader reads at any position through
 * one 8192-byte window that it refills on demand.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import kotlin.coroutines.Continuation

class IndexBlock(
    val version: Int,
    val entryCount: Int,
    val blockStarts: IntArray,
    val blockOffsets: LongArray,
    val blockKeys: Array<String>,
    val dataOffset: Long
) {
    val size: Int get() = blockKeys.size
}

data class IndexEntry(
    val word: String,
    val extra: String,
    val dataOffset: Long,
    val dataLength: Int,
    val dictionary: String,
    val article: String,
    val flag: Boolean
)

/** Positioned reader over an index file; [buffer] holds the bytes from [bufferStart]. */
class EntryReader(file: File) : Closeable {
    private val raf = RandomAccessFile(file, "r")
    /**
     * Next byte to read; callers may move it anywhere, and request reloads the window when needed.
     */
    var position: Long = 0
    var bufferStart: Long = 0
        private set
    private var bufferEnd: Long = 0
    val buffer = ByteArray(8192)

    /**
     * True if n bytes from position are already buffered; otherwise refills from position and
     * checks that n bytes arrived, so n above 8192 always gives false. A window of 0 to 8192 with
     * position 8191 and n 2 reloads from 8191.
     */
    fun request(n: Int): Boolean {
        if (position >= bufferStart && position + n <= bufferEnd) return true
        raf.seek(position)
        bufferStart = position
        var read = 0
        while (read < buffer.size) {
            val r = raf.read(buffer, read, buffer.size - read)
            if (r < 0) break
            read += r
        }
        bufferEnd = position + read
        return n <= read
    }

    fun readUnsignedShort(): Int {
        if (!request(2)) throw EOFException()
        val i = (position - bufferStart).toInt()
        position += 2
        return ((buffer[i].toInt() and 0xFF) shl 8) or (buffer[i + 1].toInt() and 0xFF)
    }

    fun readFully(buf: ByteArray, n: Int) {
        var done = 0
        while (done < n) {
            if (!request(1)) throw EOFException()
            // Takes what is left in the window, at most the rest wanted: at position 8190 with the
            // window ending at 8192 and 10 bytes still wanted, k is 2 and the next pass refills.
            val k = minOf(n - done, (bufferEnd - position).toInt())
            System.arraycopy(buffer, (position - bufferStart).toInt(), buf, done, k)
            done += k
            position += k
        }
    }

    override fun close() = raf.close()
}

class MemoryCache(capacity: Int) {
    val entries = LinkedHashMap<String, IndexBlock>(capacity)
    var totalSize = 0L

    /**
     * The loader runs outside the lock, so two misses on one key each load, and the later put
     * wins.
     */
    suspend fun getOrLoad(key: String, loader: suspend () -> IndexBlock): IndexBlock {
        synchronized(entries) { entries[key] }?.let { return it }
        val block = loader()
        synchronized(entries) {
            // Replacing a size-10 block with a size-12 one adds 2, keeping totalSize equal to the
            // sizes of the blocks held.
            totalSize += block.size - (entries.put(key, block)?.size ?: 0)
        }
        return block
    }
}

class DiskCache(capacity: Int) {
    val lock = Mutex()
    val entries = LinkedHashMap<String, File>(capacity)
}

/** Loads the index file at [name]: the stored block table from version 6 on, else a sparse sample. */
class CacheLoadBlock(val index: DictionaryIndex, val name: String, completion: Continuation<*>?, val kind: Int) : suspend () -> IndexBlock {
    override suspend fun invoke(): IndexBlock = withContext(Dispatchers.IO) {
        DataInputStream(BufferedInputStream(FileInputStream(name))).use { s ->
            val version = s.readInt()
            val count = s.readInt()
            if (version >= 6) index.readIndexTable(s, version, count, 8L) else index.readSparseIndex(s, version, count)
        }
    }
}
