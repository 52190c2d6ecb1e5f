/*
 * Looks up dictionary entries by lowercase prefix in a binary index and trims the caches the index
 * keeps. readSparseIndex scans the whole index and samples every 128th entry, while readIndexTable
 * reads a stored table of the same samples. Both return an IndexBlock of entry numbers, byte
 * offsets and keys. suggest binary-searches those keys, which assumes they are in ascending order,
 * seeks the EntryReader to a block and decodes entries with readEntry until the prefix is reached.
 * It then keeps reading forward for as long as words share the prefix. trimMemory drops cached
 * data in proportion to the memory pressure level.
 */
package unnamed

import android.content.ComponentCallbacks2
import com.example.research.ReSearchApplication
import kotlinx.coroutines.yield
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.util.Locale

class DictionaryIndex(val application: ReSearchApplication) {
	
	val memoryCache: MemoryCache = MemoryCache(1)
	val diskCache: DiskCache = DiskCache(0)
	
	/**
	 * Each thread gets its own 4096-byte scratch array, so readString can decode short strings
	 * without allocating and without sharing a buffer between threads; the String constructor
	 * copies the bytes, so a returned string does not depend on later reads into the array.
	 */
	val threadBuffer: ThreadLocal<ByteArray> = ThreadLocal.withInitial { ByteArray(Constants.MAX_ENTRY_BUFFER_SIZE) }
	
	object Constants {
		const val MAX_ENTRY_BUFFER_SIZE = 4096
	}
	
	// Reads the lookup key if it sorts at or after the prefix and matches it; null otherwise
	suspend fun searchPrefix(reader: EntryReader, block: IndexBlock, prefix: String): Pair<Int, IndexEntry>? {
		// Picks the block whose sample is the last one before the prefix, then decodes entries
		// forward from that block's offset; the reader is left just after the returned entry,
		// which collectMatches relies on.
		val starts = block.blockStarts
		val offsets = block.blockOffsets
		val keys = block.blockKeys
		if (offsets.isEmpty() || keys.isEmpty()) return null
		
		// Lower bound of the prefix among the sampled block keys
		var low = 0
		var high = keys.size
		while (low < high) {
			// Computing the midpoint this way cannot overflow Int for large sizes.
			val mid = (high - low) / 2 + low
			if (keys[mid] < prefix) {
				low = mid + 1
				continue
			}
			high = mid
		}
		// The first entry that can match may lie between keys[low-1] and keys[low], so the scan
		// starts one block before the lower bound. Example: with keys apple, cat, dog and prefix
		// "ca", low is 1 and the block is 0, where an entry such as cab would sit; a prefix past
		// every key gives low 3 and the last block.
		val blockIndex = when {
			keys.isEmpty() -> -1
			low <= 0 -> 0
			low >= keys.size -> keys.size - 1
			else -> low - 1
		}
		if (blockIndex < 0 || blockIndex >= offsets.size) return null
		
		var index = starts[blockIndex]
		reader.position = offsets[blockIndex]
		
		var iter = 0
		while (true) {
			// Running past the last entry means no word sorts at or after the prefix.
			if (index >= block.entryCount) return null
			// Yields every 1000 entries so long scans let other coroutines run and see
			// cancellation.
			if (iter % 1000 == 0) yield()
			val entry = readEntry(reader, block)
			val word = entry.word.lowercase(Locale.ROOT)
			// The first word at or after the prefix decides the result: if it does not start with
			// the prefix, no later word can, given ascending order.
			if (word >= prefix) {
				return if (word.startsWith(prefix)) Pair(index, entry.copy(word = word)) else null
			}
			index++
			iter++
		}
	}
	
	@Throws(IOException::class)
	suspend fun readSparseIndex(stream: DataInputStream, version: Int, count: Int): IndexBlock {
		// Byte position of the current entry, starting at 8, the same base passed to IndexBlock,
		// and advanced by each entry's full size.
		var offset = 8L
		val starts = mutableListOf<Int>()
		val offsets = mutableListOf<Long>()
		val keys = mutableListOf<String>()
		
		// Every 128th entry is sampled into the block index
		for (iter in 0 until count) {
			if (iter % 1000 == 0) yield()
			// Example: with count 300, entries 0, 128 and 256 are sampled, giving three blocks.
			val sample = iter % 128
			if (sample == 0) {
				starts.add(iter)
				offsets.add(offset)
			}
			
			val keyLength = stream.readUnsignedShort()
			// The key is read even when it is not sampled, so the stream stays aligned on the next
			// entry.
			val keyBytes = ByteArray(keyLength).also { stream.readFully(it) }
			if (sample == 0) keys.add(String(keyBytes, Charsets.UTF_8))
			
			val skipLength = stream.readUnsignedShort()
			stream.skipBytes(skipLength)
			// These 12 bytes are the 8-byte data offset and the 4-byte length that readEntry
			// reads, and version 6 and later add its flag byte.
			val flagLength = if (version >= 6) 1 else 0
			stream.skipBytes(12 + flagLength)
			
			// Example: a 5-byte key and 3 skipped bytes advance the offset by 2+5+2+3+12 = 24
			// before version 6.
			offset += 2 + keyLength + 2 + skipLength + 12 + flagLength
		}
		
		return IndexBlock(
			version, count,
			starts.toIntArray(), offsets.toLongArray(),
			keys.toTypedArray(), 8L
		)
	}
	
	@Throws(IOException::class)
	suspend fun readIndexTable(stream: DataInputStream, version: Int, count: Int, base: Long): IndexBlock {
		// Reads a stored table of blockCount records instead of scanning every entry. Each record
		// is a 4-byte entry number, an 8-byte offset and a length-prefixed UTF-8 key.
		val blockCount = stream.readInt()
		val starts = IntArray(blockCount)
		val offsets = LongArray(blockCount)
		val keys = Array(blockCount) { "" }
		// Tracks the end of the table: base plus the 4-byte count, then 2 + keyLength + 12 per
		// record. Example: base 100 and keys of 3 and 5 bytes give 104 + 17 + 19 = 140, which is
		// returned as the IndexBlock's last field.
		var offset = base + 4
		
		repeat(blockCount) { iter ->
			if (iter % 1000 == 0) yield()
			starts[iter] = stream.readInt()
			offsets[iter] = stream.readLong()
			val keyLength = stream.readUnsignedShort()
			val keyBytes = ByteArray(keyLength).also { stream.readFully(it) }
			keys[iter] = String(keyBytes, Charsets.UTF_8)
			offset += 2 + keyLength + 12
		}
		
		return IndexBlock(
			version, count,
			starts, offsets, keys, offset
		)
	}
	
	suspend fun preload(name: String) {
		memoryCache.getOrLoad(name, CacheLoadBlock(this, name, null, 1))
	}
	
	/**
	 * Decodes one entry at the reader's position, in the layout readSparseIndex skips over:
	 * length-prefixed word, length-prefixed extra, 8-byte offset, 4-byte length and, from version
	 * 6, a flag byte.
	 */
	fun readEntry(reader: EntryReader, block: IndexBlock): IndexEntry {
		val wordLength = reader.readUnsignedShort()
		val buffer = reader.buffer
		val word = readString(reader, wordLength)
		
		val extraLength = reader.readUnsignedShort()
		val extra = readString(reader, extraLength)
		
		// Once request(8) reports the bytes available, reads them straight from the reader's
		// buffer at position minus bufferStart and assembles a big-endian long; bytes ending in 01
		// 00 after six zeros give 256.
		val dataOffset = if (reader.request(8)) {
			val i = (reader.position - reader.bufferStart).toInt()
			reader.position += 8
			(0 until 8).fold(0L) { acc, k -> (acc shl 8) or (buffer[i + k].toLong() and 0xFFL) }
		} else throw EOFException()
		
		val dataLength = if (reader.request(4)) {
			val i = (reader.position - reader.bufferStart).toInt()
			reader.position += 4
			(buffer[i].toInt() shl 24) or
				((buffer[i + 1].toInt() and 0xFF) shl 16) or
				((buffer[i + 2].toInt() and 0xFF) shl 8) or
				(buffer[i + 3].toInt() and 0xFF)
		} else throw EOFException()
		
		var flag = false
		if (block.version >= 6) {
			if (!reader.request(1)) throw EOFException()
			// Only bit 0 of the flag byte is used, and the position advances past the byte.
			flag = (buffer[(reader.position++ - reader.bufferStart).toInt()].toInt() and 1) != 0
		}
		
		// Word and extra come back as read, not lowercased; searchPrefix and collectMatches
		// lowercase the word themselves.
		return IndexEntry(word, extra, dataOffset, dataLength, "", "", flag)
	}
	
	suspend fun collectMatches(reader: EntryReader, block: IndexBlock, match: Pair<Int, IndexEntry>, prefix: String): List<IndexEntry> {
		// Continues from wherever searchPrefix left the reader, so it must be called right after
		// it with the same reader. The match itself comes first, and each following entry is kept
		// until one does not start with the prefix or entryCount is reached.
		val matches = ArrayList<IndexEntry>()
		matches.add(match.second)
		
		var index = match.first + 1
		var iter = 0
		while (index < block.entryCount) {
			if (iter % 1000 == 0) yield()
			val entry = readEntry(reader, block)
			val word = entry.word.lowercase(Locale.ROOT)
			if (!word.startsWith(prefix)) break
			matches.add(entry.copy(word = word))
			index++
			iter++
		}
		return matches
	}
	
	@Throws(EOFException::class)
	fun readString(reader: EntryReader, length: Int): String {
		// Strings of up to 4096 bytes are decoded from the thread's scratch array; longer ones get
		// a fresh array of exactly length bytes.
		return if (length <= Constants.MAX_ENTRY_BUFFER_SIZE) {
			threadBuffer.get()?.let { buf ->
				reader.readFully(buf, length)
				String(buf, 0, length, Charsets.UTF_8)
			} ?: error("Entry buffer pool exhausted")
		} else {
			val bytes = ByteArray(length)
			reader.readFully(bytes, length)
			String(bytes, Charsets.UTF_8)
		}
	}
	
	suspend fun suggest(reader: EntryReader, block: IndexBlock, prefix: String): List<IndexEntry> {
		// An empty list means no word starts with the prefix or the block has no sampled keys.
		val match = searchPrefix(reader, block, prefix) ?: return emptyList()
		return collectMatches(reader, block, match, prefix)
	}
	
	fun trimMemory(level: Int) {
		val cache = memoryCache
		// Levels are checked from the most severe down, so each level falls into the first branch
		// whose threshold it reaches.
		synchronized(cache.entries) {
			if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
				cache.entries.clear()
				cache.totalSize = 0L
			} else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
				// Example: 10 entries lose 5 here and 2 in the next branch, while 3 entries still
				// lose 1 there because 3 / 4 is 0. Removal takes the first keys in the iteration
				// order of entries and lowers totalSize by each removed size.
				val count = maxOf(1, cache.entries.size / 2)
				for (key in cache.entries.keys.toList().take(count)) {
					val removed = cache.entries.remove(key)
					if (removed != null) {
						cache.totalSize -= removed.size
					}
				}
			} else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
				val count = maxOf(1, cache.entries.size / 4)
				for (key in cache.entries.keys.toList().take(count)) {
					val removed = cache.entries.remove(key)
					if (removed != null) {
						cache.totalSize -= removed.size
					}
				}
			}
		}
		val disk = diskCache
		val lock = disk.lock
		// The disk cache is cleared only if its lock is free right now; when the lock is held, the
		// call goes on without waiting and the disk entries stay.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && lock.tryLock()) {
			try {
				disk.entries.clear()
			} finally {
				lock.unlock(null)
			}
			return
		}
	}
}
