// Stands in for the unnamed step-coroutine runtime types: plain holders and recording blocks.
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.Continuation

class LifecycleHost {
    var state: LifecycleState? = null

    fun lifecycle() = this

    /**
     * Runs the block once and returns when it ends; androidx's repeatOnLifecycle reruns it each
     * time the lifecycle reaches the state and cancels it on leaving.
     */
    suspend fun repeatOnState(state: LifecycleState, block: suspend () -> Unit) {
        this.state = state
        block()
    }
}

enum class LifecycleState { STARTED }

class PairingFactory {
    var received: Any? = null
}

class ActivityFactory

class PairingBlock(val a: Any?, val b: Any?, completion: Continuation<*>?, val kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 14) (a as PairingFactory).received = b
    }
}

class DiscoveryName

class Discovery(val scope: CoroutineScope, val name: DiscoveryName)

class NetworkValue

class NetworkProvider(val packedValue: Long)

class SeriesState {
    val log = mutableListOf<Any>()
}

class SeriesTarget {
    var doubles: DoubleSeries? = null
    var longs: LongSeries? = null
}

class DoubleSeries(val state: SeriesState, val callback: StepCallback)

class LongSeries(val state: SeriesState, val callback: StepCallback)

object SeriesBinder {
    fun bind(target: SeriesTarget, doubles: DoubleSeries, longs: LongSeries) {
        target.doubles = doubles
        target.longs = longs
    }
}

class SeriesBlock(val state: SeriesState, val target: SeriesTarget, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.log += this
    }
}

class SyncBlock(val a: Any, val b: Any, val flag: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ((a as? SeriesState) ?: (b as SeriesState)).log += this
    }
}

class SeriesCompletion(val state: SeriesState, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        state.log += this
    }
}

interface Publisher

enum class PublishEvent { PUBLISH }

class ValuePublisher : Publisher {
    fun interface Listener {
        fun onEvent(source: ValuePublisher, event: PublishEvent, extra: Any?)
    }

    fun interface Pending {
        fun deliver(value: Any?)
    }

    var listener: Listener? = null
    val lock = java.util.concurrent.locks.ReentrantLock()
    var published: Any? = null
    val current = ObjectHolder()
    var pending: Pending? = null
    var extra: Any? = null
}

class ChannelConsumer(val scope: ProducerScope<Any?>) {
    fun accept(value: Any?) {
        scope.trySend(value)
    }
}

class DirectExecutor

open class ConsumerRegistry {
    val consumers = mutableListOf<ChannelConsumer>()

    fun register(context: Context, executor: DirectExecutor, consumer: ChannelConsumer) {
        consumers += consumer
    }
}

class RegistryHolder(val registry: Any?)

class StepCallback(val a: Any?, val b: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 22) ((a as RegistryHolder).registry as ConsumerRegistry).consumers.remove(b as ChannelConsumer)
    }
}
