// Stands in for the data-store engine and coroutine runtime pieces: a small synchronous in-memory store.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ObjectHolder(var value: Any? = null)

class IntHolder(var value: Int = 0)

interface AsyncFunction {
    fun invoke(completion: Any?): Any?
}

abstract class ContinuationBase(arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching {
            invokeSuspend(result.getOrElse { CoroutineSupport.Failure(it) })
        }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) completion!!.resumeWith(outcome)
    }
}

object CoroutineSupport {
    class Failure(@JvmField val exception: Throwable)

    fun throwOnFailure(value: Any?) {
        if (value is Failure) throw value.exception
    }
}

class DataCorruptedException : java.io.IOException()

class DataSnapshot(val value: Any?, val storedHash: Int)

class ReadDataBlock(arity: Int, completion: Continuation<Any?>?) {
    fun readFrom(store: StoreEngine): Any? {
        if (store.corrupted) throw DataCorruptedException()
        return store.stored
    }
}

open class StoreEngine(var stored: Any?, var version: Int = 0) {
    var corrupted = false
    val connection: Lazy<StoreEngine> = lazyOf(this)

    open fun read(block: ReadDataBlock, cont: Continuation<Any?>): Any? = block.readFrom(this)

    fun versionTracker() = this

    fun currentVersion(): Any = version

    /**
     * Swaps the value in memory and never suspends, unlike DataStore's writeData, which suspends
     * while it writes through its storage connection.
     */
    open fun writeData(value: Any?, updateCache: Boolean, cont: Continuation<Any?>): Any? {
        stored = value
        corrupted = false
        return ++version
    }

    open fun readState(locked: Boolean, cont: Continuation<Any?>): Any? = DataSnapshot(stored, stored?.hashCode() ?: 0)
}

class ExecutionContext

fun interface TransformFunction {
    fun transform(value: Any?): Any?
}

class TransformCall(val fn: TransformFunction, val snapshot: DataSnapshot, completion: Continuation<Any?>?, kind: Int) {
    fun run() = fn.transform(snapshot.value)
}

object CoroutineBuilders {
    /**
     * Runs the block at once on the calling thread and ignores the context, unlike kotlinx
     * withContext, which runs it in the given context.
     */
    fun runWithContext(context: ExecutionContext, block: TransformCall, cont: Continuation<Any?>): Any? = block.run()
}
