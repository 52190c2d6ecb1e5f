package unnamed

import java.util.concurrent.atomic.AtomicInteger

// Whichever stage finishes last closes the shared channel.
suspend fun runStage(stages: Array<StageFlow>, index: Int, remaining: AtomicInteger, completion: ResultChannel) {
    try {
        stages[index].collect(IndexedCollector(completion, index, 0.toByte()))
    } finally {
        // Runs even if collection throws, so the channel still gets closed.
        if (remaining.decrementAndGet() == 0) completion.close(null)
    }
}
