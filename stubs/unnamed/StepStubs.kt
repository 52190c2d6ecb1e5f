// Stands in for the unnamed step-coroutine runtime types: plain holders and recording blocks.
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class y41 {
    var state: r41? = null

    fun g() = this

    suspend fun u(state: r41, block: suspend () -> Unit) {
        this.state = state
        block()
    }
}

enum class r41 { STARTED }

class wc2 {
    var received: Any? = null
}

class uf2

class vh1(val a: Any?, val b: Any?, completion: Continuation<*>?, val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 14) (a as wc2).received = b
    }
}

typealias ty = kotlinx.coroutines.CoroutineScope

class hn

class ne2(val scope: ty, val name: hn)

class gw1

class xs1(val c: Long)

class zp2 {
    val log = mutableListOf<Any>()
}

class bt1 {
    var doubles: pp2? = null
    var longs: qp2? = null
}

class pp2(val state: zp2, val callback: da1)

class qp2(val state: zp2, val callback: da1)

object zz1 {
    fun b(target: bt1, doubles: pp2, longs: qp2) {
        target.doubles = doubles
        target.longs = longs
    }
}

class ao2(val state: zp2, val target: bt1, completion: Continuation<*>?, val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        state.log += this
    }
}

class xp2(val a: Any, val b: Any, val flag: Boolean, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        ((a as? zp2) ?: (b as zp2)).log += this
    }
}

class hj(val state: zp2, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        state.log += this
    }
}

enum class wy { UNDISPATCHED }

object z3 {
    fun E(scope: ty, context: CoroutineContext?, start: wy, block: suspend () -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.valueOf(start.name)) { block() }
}

fun Job.v(handler: hj) = invokeOnCompletion(handler)

interface iv

enum class ob1 { E }

class x72 : iv {
    fun interface Listener {
        fun d(source: x72, event: ob1, extra: Any?)
    }

    fun interface Pending {
        fun i(value: Any?)
    }

    class Lock : java.util.concurrent.locks.ReentrantLock() {
        fun d() = lock()

        fun f(owner: Any?) = unlock()
    }

    var h: Listener? = null
    val k = Lock()
    var d: Any? = null
    val b = ObjectHolder()
    var j: Pending? = null
    var g: Any? = null
}

typealias vw1 = kotlinx.coroutines.channels.ProducerScope<Any?>

class e03(val scope: vw1) {
    fun accept(value: Any?) {
        scope.trySend(value)
    }
}

class ww1

open class yz2 {
    val consumers = mutableListOf<e03>()

    fun a(context: Context, executor: ww1, consumer: e03) {
        consumers += consumer
    }
}

class f03(val b: Any?)

class da1(val a: Any?, val b: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 22) ((a as f03).b as yz2).consumers.remove(b as e03)
    }
}

object dq {
    suspend fun l(scope: vw1, block: da1) = scope.awaitClose(block)
}
