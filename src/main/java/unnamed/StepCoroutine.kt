/*
 * Suspend helpers that connect lifecycle, discovery, series, publishing and channel objects. Some
 * helpers launch coroutines that start immediately, some run one step under a lock, and the last
 * suspends until its producer channel closes.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun LifecycleHost.startPairing(includePairingFactor: PairingFactory, observableActivityFactory: ActivityFactory) {
    // The pairing block runs only while the lifecycle is at least STARTED.
    this.lifecycle().repeatOnState(LifecycleState.STARTED, PairingBlock(includePairingFactor, observableActivityFactory, null, 14))
}

internal suspend fun CoroutineScope.discover(name: DiscoveryName, network: suspend (Discovery) -> Unit) {
    val discovery = Discovery(this, name)
    network(discovery)
}

internal suspend fun withPackedValue(block: suspend (NetworkValue, Long) -> Unit, value: NetworkValue, networkProvider: NetworkProvider) {
    // The packed value is read once, before the block runs, so the block gets the value from the
    // time of the call.
    val packedValue = networkProvider.packedValue
    block(value, packedValue)
}

internal suspend fun SeriesState.bindSeries(target: SeriesTarget, callback: StepCallback) {
    // Both series share this state and the same callback.
    val doubles = DoubleSeries(this, callback)
    val longs = LongSeries(this, callback)
    SeriesBinder.bind(target, doubles, longs)
}

internal suspend fun CoroutineScope.launchSync(state: SeriesState, target: SeriesTarget, flag: Boolean): Any {
    val firstBlock = SeriesBlock(state, target, null, 4)
    // UNDISPATCHED runs each block in the caller's thread until its first suspension, so the
    // series block starts before either sync block.
    launch(start = CoroutineStart.UNDISPATCHED, block = firstBlock)
    // When this job completes, SeriesCompletion runs against the shared state.
    launch(start = CoroutineStart.UNDISPATCHED, block = SyncBlock(target, state, flag, null)).invokeOnCompletion(SeriesCompletion(state, 2))
    // Only the third job is returned, typed as Any.
    return launch(start = CoroutineStart.UNDISPATCHED, block = SyncBlock(state, target, flag, null))
}

internal suspend fun CoroutineScope.publishCurrent(target: Publisher) {
    // The cast throws if target is any other Publisher implementation, before the listener or lock
    // are touched.
    val publisher = target as ValuePublisher
    val listener = publisher.listener
    if (listener != null) {
        // The listener is notified before the lock is taken, so it runs outside the lock.
        listener.onEvent(publisher, PublishEvent.PUBLISH, publisher.extra)
    }
    val lock = publisher.lock
    lock.lock()
    // Publishes the current value and hands it to any pending waiter while the lock is held.
    try {
        publisher.published = publisher.current.value
        val pending = publisher.pending
        if (pending != null) {
            pending.deliver(publisher.current.value)
        }
        // Clearing pending means each waiter gets at most one delivery.
        publisher.pending = null
    } finally {
        lock.unlock()
    }
}

internal suspend fun RegistryHolder.registerConsumer(context: Context, scope: ProducerScope<Any?>) {
    val consumer = ChannelConsumer(scope)
    (this.registry as ConsumerRegistry).register(context, DirectExecutor(), consumer)
    // Suspends until the channel closes or the scope is cancelled, then runs the callback.
    scope.awaitClose(StepCallback(this, consumer, 22))
}
