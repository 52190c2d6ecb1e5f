package unnamed

import android.content.Context

internal suspend fun y41.stepZero(includePairingFactor: wc2, observableActivityFactory: uf2) {
    this.g().u(r41.STARTED, vh1(includePairingFactor, observableActivityFactory, null, 14))
}

internal suspend fun ty.stepOne(name: hn, network: suspend (ne2) -> Unit) {
    val discovery = ne2(this, name)
    network(discovery)
}

internal suspend fun stepTwo(block: suspend (gw1, Long) -> Unit, value: gw1, networkProvider: xs1) {
    val packedValue = networkProvider.c
    block(value, packedValue)
}

internal suspend fun zp2.stepThree(target: bt1, callback: da1) {
    val doubles = pp2(this, callback)
    val longs = qp2(this, callback)
    zz1.b(target, doubles, longs)
}

internal suspend fun ty.stepFour(state: zp2, target: bt1, flag: Boolean): Any {
    val firstBlock = ao2(state, target, null, 4)
    z3.E(this, null, wy.UNDISPATCHED, firstBlock, 1)
    z3.E(this, null, wy.UNDISPATCHED, xp2(target, state, flag, null), 1).v(hj(state, 2))
    // Only this third handle is returned to the caller.
    return z3.E(this, null, wy.UNDISPATCHED, xp2(state, target, flag, null), 1)
}

internal suspend fun ty.stepFive(flow: iv) {
    // The cast throws if flow is any other iv implementation, before the listener or lock are
    // touched.
    val s = flow as x72
    val listener = s.h
    if (listener != null) {
        listener.d(s, ob1.E, s.g)
    }
    val lock = s.k
    lock.d()
    // Publishes the current value and hands it to any pending waiter while the lock is held.
    try {
        s.d = s.b.value
        val pending = s.j
        if (pending != null) {
            pending.i(s.b.value)
        }
        // Cleared after the hand-off so a later call cannot deliver to the same waiter twice.
        s.j = null
    } finally {
        // Released in finally so an exception from the hand-off cannot leave the lock held.
        lock.f(null)
    }
}

internal suspend fun f03.stepSix(property: Context, scope: vw1) {
    val consumer = e03(scope)
    (this.b as yz2).a(property, ww1(), consumer)
    dq.l(
        scope,
        da1(this, consumer, 22),
    )
}
