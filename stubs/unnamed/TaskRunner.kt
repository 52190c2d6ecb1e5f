// Stands in for the timed task service: a runner with a compose MutatorMutex and a timed task block.
package unnamed

import androidx.compose.foundation.MutatorMutex
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation

class TaskRunner {
    val completion: CompletableJob = Job()
    var isRunning = false
    var isPending = false
    val mutex = MutatorMutex()
}

fun interface RunnableTask {
    suspend fun run()
}

fun interface TaskCallback {
    fun onDone()
}

class TimedTaskBlock(
    val task: RunnableTask,
    val service: TaskRunner,
    val callback: TaskCallback,
    val timeoutMillis: Long,
    val job: Job,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        withTimeout(timeoutMillis) { task.run() }
        callback.onDone()
    }
}
