/*
 * Tests the coroutine and callback plumbing directly, without starting the application. It covers
 * an event emitter with left and right assignment, stage flows merged into one channel, a skipping
 * collector, and the transition and pan helpers. It also covers a timed task runner, the
 * data-store update continuations with their corruption and mutation checks, argument-forwarding
 * helpers, a value publisher and a consumer registry. Suspending continuations are driven by hand
 * through invoke and resumeWith, so both the immediate path and the resumed path are checked.
 */
package unnamed

import android.content.ContextWrapper
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref.IntRef

class CoroutinesTest {
    /**
     * Discards whatever it is resumed with; used where the update finishes without suspending.
     */
    private val sink = Continuation<Any?>(EmptyCoroutineContext) {}

    /**
     * Returns what the block threw, or null if it finished.
     */
    private fun fails(block: suspend CoroutineScope.() -> Any?) = runBlocking { runCatching { block() }.exceptionOrNull() }

    @Test fun eventsKeepNewestAndAssignAfterEmit() = runBlocking {
        val em = EventEmitter(); val got = mutableListOf<Event>(); val (a, b, c) = List(3) { StepValue() }
        // Emitted before any collector exists, so it is not among the collected events.
        em.emit(a)
        // UNDISPATCHED subscribes the collector before the next line runs.
        val job = launch(start = UNDISPATCHED) { em.sharedFlow.flow.collect { got += it } }
        // Both values are emitted before the collector can run, and only b arrives, so the emitter
        // keeps just the newest pending value.
        em.tryEmit(a); em.tryEmit(b); yield()
        val t = StepTarget()
        // assignLeft emits c and then stores it in t.left; right stays null.
        assignLeft(em, c, t); yield()
        assertEquals(listOf(b, c), got)
        assertTrue(t.left === c && t.right == null)
        // assignRight sets t.right without needing a yield.
        assignRight(em, a, t)
        assertSame(a, t.right)
        job.cancel()
    }

    @Test fun stagesTagValuesAndLastOneCloses() = runBlocking {
        // left starts at the number of stages. The stage that brings it to zero closes the
        // channel, which is what lets toList end.
        val ch = Channel<IndexedValue<Any?>>(Channel.UNLIMITED); val left = AtomicInteger(2)
        val stages = arrayOf<StageFlow>(flowOf(1, 2), flowOf("a"))
        // join runs the stages one after another, so values arrive in stage order, each tagged
        // with its stage index.
        for (i in 0..1) launch { runStage(stages, i, left, ch) }.join()
        assertEquals(listOf(IndexedValue(0, 1), IndexedValue(0, 2), IndexedValue(1, "a")), ch.toList())
        val bad = Channel<IndexedValue<Any?>>(Channel.UNLIMITED)
        // A failing stage rethrows and still closes the channel.
        val e = runCatching { runStage(arrayOf(flow { emit(1); error("boom") }), 0, AtomicInteger(1), bad) }
        assertEquals("boom", e.exceptionOrNull()?.message)
        assertTrue(bad.isClosedForSend)
    }

    @Test fun skippingCollectorSkipsFirstValues() = runBlocking {
        val out = mutableListOf<Any?>(); val n = IntRef()
        // Skips the first 2 values and counts them in n.
        flowOf(1, 2, 3, 4).collect(SkippingCollector(n, 2, FlowCollector { out += it }))
        assertEquals(listOf(3, 4), out)
        assertEquals(2, n.element)
    }

    @Test fun transitionReadsFloatSource() = runBlocking {
        val owner = TransitionOwner(FloatSource { 0.5f }); val h = TransitionHelper()
        val input = TransitionInput(); val snap = TransitionSnapshot()
        applyWith(owner, h, input, snap, "arg")
        // The helper receives the owner, the 0.5 read from the source, then the other arguments in
        // order.
        assertEquals(listOf(owner, 0.5f, input, snap, "arg"), h.last)
    }

    @Test fun panIsRelative() = runBlocking {
        var total = Offset.Zero
        val c = OffsetUpdateContinuation(PanZoomState(TransformableState { _, _, pan, _ -> total += pan }), 3f, -4f)
        // Each run applies the pan (3, -4) as a delta, so two runs add up to (6, -8).
        c.run(); c.run()
        assertEquals(Offset(6f, -8f), total)
    }

    @Test fun timedRunCompletesOrTimesOutAndResetsFlags() = runBlocking {
        var done = false
        val ok = TaskRunner().apply { isPending = true }
        // A 10 ms task inside a 100 ms limit runs the callback, completes the completion and
        // clears both flags.
        TimedRunContinuation(ok, RunnableTask { delay(10) }, TaskCallback { done = true }, 100).run(this)
        assertTrue(done && ok.completion.isCompleted && !ok.completion.isCancelled && !ok.isRunning && !ok.isPending)
        done = false
        val slow = TaskRunner().apply { isPending = true }
        // A 1000 ms task exceeds the limit: the timeout propagates, the callback is skipped and
        // the completion is cancelled, yet the flags are still cleared.
        val e = runCatching { TimedRunContinuation(slow, RunnableTask { delay(1000) }, TaskCallback { done = true }, 100).run(this) }
        assertTrue(e.exceptionOrNull() is TimeoutCancellationException)
        assertTrue(!done && slow.completion.isCancelled && !slow.isRunning && !slow.isPending)
    }

    @Test fun readAndInitKeepsStoredOrRewritesCorrupted() {
        val data = ObjectHolder("fallback"); val ver = IntHolder(); val store = StoreEngine("A", 5)
        // With an intact store, the value and version are copied into the holders and invoke
        // returns Unit at once.
        assertEquals(Unit, UpdateDataContinuation(data, store, ver, null).invoke(sink))
        assertEquals(listOf("A", 5, "A", 5), listOf(data.value, ver.value, store.stored, store.version))
        store.corrupted = true
        val v2 = IntHolder()
        // With a corrupted store, the fallback is written back, the version rises from 5 to 6 and
        // the corrupted flag clears.
        UpdateDataContinuation(ObjectHolder("fallback"), store, v2, null).invoke(sink)
        assertEquals(listOf("fallback", 6, 6, false), listOf(store.stored, store.version, v2.value, store.corrupted))
    }

    @Test fun suspendedReadResumesIntoRewrite() {
        var held: Continuation<Any?>? = null; var out: Result<Any?>? = null; val ver = IntHolder()
        val store = object : StoreEngine("A", 5) {
            // Suspends every read and keeps the continuation so the test can resume it later.
            override fun read(block: ReadDataBlock, cont: Continuation<Any?>): Any? { held = cont; return COROUTINE_SUSPENDED }
        }
        val cont = Continuation<Any?>(EmptyCoroutineContext) { out = it }
        assertSame(COROUTINE_SUSPENDED, UpdateDataContinuation(ObjectHolder("f"), store, ver, null).invoke(cont))
        // Resuming with a corruption error takes the same rewrite path as the direct call, then
        // completes with Unit.
        held!!.resumeWith(Result.failure(DataCorruptedException()))
        assertEquals(Result.success<Any?>(Unit), out)
        assertEquals("f" to 6, store.stored to ver.value)
    }

    @Test fun transformWritesOnlyChangedValues() {
        val store = StoreEngine("a", 1)
        fun update(fn: TransformFunction) = UpdateDataContinuation(store, ExecutionContext(), fn, null).invoke(sink)
        // A transform that changes 'a' to 'ab' writes it and raises the version to 2.
        assertEquals("ab", update { it as String + "b" })
        assertEquals("ab" to 2, store.stored to store.version)
        // Returning an equal value writes nothing, so the version stays 2.
        assertEquals("ab", update { it })
        assertEquals(2, store.version)
    }

    @Test fun pairingDiscoveryPackingAndBindingHandOnArguments() = runBlocking {
        val y = LifecycleHost(); val w = PairingFactory(); val u = ActivityFactory()
        // Starting pairing moves the host to STARTED and hands the activity factory to the pairing
        // factory.
        y.startPairing(w, u)
        assertTrue(y.state == LifecycleState.STARTED && w.received === u)
        val h = DiscoveryName(); var got: Discovery? = null
        discover(h) { got = it }
        // discover passes the calling scope and the name to its callback.
        assertTrue(got!!.scope === this && got!!.name === h)
        val g = NetworkValue(); var pair: Pair<NetworkValue, Long>? = null
        // The packed value and the provider's 7 reach the callback together.
        withPackedValue({ a, l -> pair = a to l }, g, NetworkProvider(7L))
        assertEquals(g to 7L, pair)
        val s = SeriesState(); val bt = SeriesTarget(); val cb = StepCallback(null, null, 0)
        // Both the double and the long bindings get the same state and callback.
        s.bindSeries(bt, cb)
        assertTrue(bt.doubles!!.state === s && bt.doubles!!.callback === cb && bt.longs!!.state === s && bt.longs!!.callback === cb)
    }

    @Test fun launchSyncRunsBlocksUndispatched() = runBlocking {
        val s = SeriesState(); val bt = SeriesTarget()
        val last = launchSync(s, bt, true) as Job
        // The blocks run undispatched, so the log is complete and the returned job has already
        // finished when launchSync returns.
        assertEquals(listOf(SeriesBlock::class, SyncBlock::class, SeriesCompletion::class, SyncBlock::class), s.log.map { it::class })
        val (x1, x2) = s.log.filterIsInstance<SyncBlock>()
        // The first SyncBlock gets the target with the flag set; the second gets the state.
        assertTrue(x1.a === bt && x2.a === s && x1.flag && last.isCompleted)
    }

    @Test fun publishCurrentHandsValueOnceAndUnlocks() = runBlocking {
        val x = ValuePublisher(); val seen = mutableListOf<Any?>()
        x.current.value = 42; x.extra = "tag"
        x.listener = ValuePublisher.Listener { src, e, extra -> seen.addAll(listOf(src, e, extra)) }
        x.pending = ValuePublisher.Pending { seen.add(it) }
        // Called twice: the listener sees both calls, but the pending handler gets 42 only on the
        // first, since it is cleared after use.
        publishCurrent(x); publishCurrent(x)
        assertEquals(listOf(x, PublishEvent.PUBLISH, "tag", 42, x, PublishEvent.PUBLISH, "tag"), seen)
        // The value is recorded as published and the lock is released.
        assertTrue(x.published == 42 && x.pending == null && !x.lock.isLocked)
    }

    @Test fun registerConsumerRegistersUntilClosed() = runBlocking {
        val reg = ConsumerRegistry(); val ctx = ContextWrapper(null)
        val r = async { callbackFlow { RegistryHolder(reg).registerConsumer(ctx, this) }.first() }
        // Waits until registerConsumer has added its consumer.
        while (reg.consumers.isEmpty()) yield()
        reg.consumers.single().accept("x")
        assertEquals("x", r.await())
        // Once first() has its value, the flow closes and the consumer is removed.
        assertTrue(reg.consumers.isEmpty())
    }

    @Test fun errorPaths() {
        val owner = TransitionOwner("x"); val h = TransitionHelper()
        // An owner that is not a FloatSource fails before the helper is called, so nothing is
        // recorded.
        assertTrue(fails { applyWith(owner, h, TransitionInput(), TransitionSnapshot(), null) } is ClassCastException)
        assertNull(h.last)
        val store = StoreEngine(mutableListOf(1), 1)
        // Mutating the stored list in place is detected, and the version stays 1.
        val e = runCatching { UpdateDataContinuation(store, ExecutionContext(), { (it as MutableList<Any?>).add(2); it }, null).invoke(sink) }
        assertEquals("Data in DataStore was mutated but DataStore is only compatible with Immutable types.", e.exceptionOrNull()?.message)
        assertEquals(1, store.version)
        // A publisher other than ValuePublisher, a registry holder wrapping a string, and a
        // path-measure wrapper without a path each fail with the exception checked here.
        assertTrue(fails { publishCurrent(object : Publisher {}) } is ClassCastException)
        assertTrue(fails { callbackFlow<Any?> { RegistryHolder("no").registerConsumer(ContextWrapper(null), this) }.first() } is ClassCastException)
        assertTrue(fails { PathMeasureWrapper(null).getSegment(0f, 1f, null) } is UnsupportedOperationException)
    }
}
