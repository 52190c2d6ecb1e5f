/*
 * Reads samples from a binary file in consecutive slices, starts an async sort for each slice, and
 * appends the sorted batches to a shared list in file order. The slice size lives in the shared
 * counter. The first slices may shrink it based on measured heap growth, and an optional tuner may
 * replace it, with sizeState kept in step. The number of pending sorts is bounded, so the oldest
 * sort is awaited before reading continues. Progress goes from 0.5 to 0.65 while batches are
 * created and from 0.65 to 0.7 while the rest are awaited.
 */
package unnamed

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class BatchSorter(
    private val inputFile: File,
    private val outputLog: (String) -> Unit,
    private val sortedBatches: ArrayList<ImportBatch>,
    private val progressListener: (Float) -> Unit,
    private val itemTotal: Int,
    private val config: SortConfig,
    private val counter: Ref.IntRef,
    private val sizeState: Ref.ObjectRef<BatchSettings>,
    private val expectedBatchCount: Int,
    private val timer: Ref.LongRef,
    private val tuneStreak: Ref.IntRef,
    private val tempDirectory: File
) {

    /**
     * The file must hold at least itemTotal samples, because reading stops only when the offset
     * reaches itemTotal. Batches are always awaited from the front of the list, so sortedBatches
     * keeps the order of the file.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val batches = ArrayList<Deferred<ImportBatch>>()
        DataInputStream(BufferedInputStream(FileInputStream(inputFile), 512 * 1024)).use { reader ->
            var offset = 0
            var adaptiveIters = 0
            var createdCount = 0
            while (offset < itemTotal) {
                val runtime = Runtime.getRuntime()
                val beforeRead = runtime.totalMemory() - runtime.freeMemory()
                val tuner = config.tuner
                // The slice takes the chunk size at the moment it is read, so a size change
                // applies from the next slice.
                val slice = ArrayList<ImportSample>(counter.element)
                val end = minOf(offset + counter.element, itemTotal)
                repeat(end - offset) { slice.add(readSample(reader)) }

                // Estimate the memory per sample from the first slices and shrink the chunk size if it is too large.
                if (adaptiveIters < 4 && slice.isNotEmpty()) {
                    adaptiveIters++
                    val afterRead = Runtime.getRuntime().let { it.totalMemory() - it.freeMemory() }
                    val readDelta = afterRead - beforeRead
                    // If a GC during the read makes the delta zero or negative, the chunk size is
                    // left as it is. For example, 13.5 MB over 10,000 samples gives 1822.5 bytes
                    // per sample, so the target is about 13,808 samples for 24 MB.
                    val perSample = if (readDelta > 0) (readDelta.toDouble() / slice.size) * 1.35 else 0.0
                    var newChunk = if (perSample > 0) {
                        var c = (24 * 1024 * 1024 / perSample).toInt()
                        if (c < 10_000) c = 10_000
                        c
                    } else counter.element
                    val currentChunk = counter.element.toFloat()
                    // The chunk shrinks only when the target is more than 15% below the current
                    // size, and never by more than 30% at once or below 10,000. For example, a
                    // current size of 50,000 and a target of 13,808 gives 35,000.
                    if (newChunk < (currentChunk * 0.85f).toInt()) {
                        var floor = (currentChunk * 0.7f).toInt()
                        if (floor < 10_000) floor = 10_000
                        if (newChunk < floor) newChunk = floor
                        counter.element = newChunk
                        val old = sizeState.element
                        sizeState.element = BatchSettings(newChunk, old.workers, 1, old.budget)
                    }
                }

                // The batch number is copied into a val so that the coroutine keeps this slice's
                // index after createdCount is incremented.
                val batchNumber = createdCount
                batches.add(scope.async(config.workContext) {
                    sortBatch(slice, batchNumber, tempDirectory, config)
                })
                createdCount++
                progressListener(0.5f + (0.15f * (createdCount.toFloat() / expectedBatchCount)))
                if (createdCount % 10 == 0) outputLog("Creating batches: $createdCount/$expectedBatchCount")

                if (tuner != null) {
                    val now = System.currentTimeMillis()
                    // Re-tune the batch settings at most every five seconds.
                    if (now - timer.element > 5000L) {
                        val current = sizeState.element
                        val streak = tuneStreak.element
                        // A null result keeps the settings and resets the streak. A non-null
                        // result becomes the new chunk size for later slices.
                        val tuned = withContext(Dispatchers.Default) { tuner.adjust(current, streak) }
                        if (tuned != null) {
                            sizeState.element = tuned
                            counter.element = tuned.chunkSize
                            tuneStreak.element++
                        } else {
                            tuneStreak.element = 0
                        }
                        timer.element = now
                    }
                    // Wait for the oldest batch once too many are pending.
                    if (batches.size >= sizeState.element.maxPending) {
                        sortedBatches.add(batches.removeAt(0).await())
                    }
                } else {
                    // Without a tuner, at most one or two sorts are pending: 8 cores gives 7,
                    // which is coerced to 2.
                    val maxParallel = (Runtime.getRuntime().availableProcessors() - 1).coerceIn(1, 2)
                    if (batches.size >= maxParallel) sortedBatches.add(batches.removeAt(0).await())
                }
                offset = end
                yield()
            }
        }

        outputLog("Sorting batches: waiting for ${batches.size} remaining")
        var finished = 0
        // The progress divisor is the number of batches still pending, not expectedBatchCount.
        for (batch in batches) {
            sortedBatches.add(batch.await())
            finished++
            progressListener(finished.toFloat() / batches.size * 0.05f + 0.65f)
        }
    }
}
