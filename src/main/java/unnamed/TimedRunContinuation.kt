/*
 * Wraps one task run with the runner's busy flags and its completion job.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.CancellationException

/**
 * Runs [task] under the runner's mutex and marks the runner busy until it ends.
 */
class TimedRunContinuation(
    private val service: TaskRunner,
    private val task: RunnableTask,
    private val callback: TaskCallback,
    private val timeoutMillis: Long
) {
    suspend fun run(scope: CoroutineScope) {
        val completion = service.completion
        val job = scope.coroutineContext.job
        var cancellationRef: CancellationException? = null

        try {
            // Setting the flag inside try means finally clears it even if mutate throws.
            service.isRunning = true

            val mutex = service.mutex

            mutex.mutate(MutatePriority.Default, TimedTaskBlock(task, service, callback, timeoutMillis, job, null))

            completion.complete()
        } catch (cancelex: CancellationException) {
            cancellationRef = cancelex
            throw cancelex
        } finally {
            // Runs on every exit path, so isRunning and isPending both end false.
            service.isRunning = false
            completion.cancel(cancellationRef)
            service.isPending = false
        }
    }
}
