/*
 * Runs one of two suspendable store operations as a resumable state machine, chosen by the
 * constructor that built it. kind 0 reads the stored data into the first holder and the current
 * version into the second. If that raises DataCorruptedException, it rewrites the held data and
 * takes the version writeData returns. kind 1 reads a snapshot, runs the transform on it in the
 * given context and writes the result when it differs from the snapshot. label records where to
 * continue after a suspended call, and savedValue keeps the one local that the continuation needs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class UpdateDataContinuation : ContinuationBase, AsyncFunction {
	
	/**
	 * 0 means not started; 1 to 3 name the suspended call to resume after, with meanings that
	 * differ per kind.
	 */
	var label: Byte = 0
	var savedValue: Any? = null
	val kind: Byte
	val store: StoreEngine
	val firstCapture: Any
	val secondCapture: Any
	
	constructor(dataHolder: ObjectHolder, store: StoreEngine, versionHolder: IntHolder, completion: Continuation<Any?>?) : super(1, completion) {
		kind = 0
		firstCapture = dataHolder
		this.store = store
		secondCapture = versionHolder
	}
	
	constructor(store: StoreEngine, context: ExecutionContext, transform: TransformFunction, completion: Continuation<Any?>?) : super(1, completion) {
		kind = 1
		this.store = store
		firstCapture = context
		secondCapture = transform
	}
	
	@Suppress("UNCHECKED_CAST")
	override fun invoke(completion: Any?): Any? {
		// Builds a fresh instance with the given completion and starts it at label 0, so each
		// start has its own label and savedValue.
		val continuation = completion as Continuation<Any?>
		return when (kind.toInt()) {
			0 -> UpdateDataContinuation(firstCapture as ObjectHolder, store, secondCapture as IntHolder, continuation).invokeSuspend(Unit)
			else -> UpdateDataContinuation(store, firstCapture as ExecutionContext, secondCapture as TransformFunction, continuation).invokeSuspend(Unit)
		}
	}
	
	override fun invokeSuspend(result: Any?): Any? {
		var value = result
		when (kind.toInt()) {
			0 -> {
				var versionHolder = secondCapture as IntHolder
				val dataHolder = firstCapture as ObjectHolder
				val state = label.toInt()
				// State 3 is resumption after the corrective write, whose result becomes the new
				// version.
				if (state == 3) {
					versionHolder = savedValue as IntHolder
					CoroutineSupport.throwOnFailure(value)
				} else {
					if (state != 0 && state != 1 && state != 2) {
						error("call to 'resume' before 'invoke' with coroutine")
					}
					if (state == 0) CoroutineSupport.throwOnFailure(value)
					// Resumed results for states 1 and 2 are checked inside the try, so a
					// corruption error delivered on resume also reaches the catch.
					try {
						val versionTarget: IntHolder
						if (state == 2) {
							versionTarget = savedValue as IntHolder
							CoroutineSupport.throwOnFailure(value)
						} else {
							val dataTarget: ObjectHolder
							if (state == 1) {
								dataTarget = savedValue as ObjectHolder
								CoroutineSupport.throwOnFailure(value)
							} else {
								savedValue = dataHolder
								label = 1
								value = store.connection.value.read(ReadDataBlock(3, null), this)
								if (value === COROUTINE_SUSPENDED) return value
								dataTarget = dataHolder
							}
							// Re-read succeeded: keep the data and fetch the current version
							dataTarget.value = value
							val tracker = store.versionTracker()
							savedValue = versionHolder
							label = 2
							value = tracker.currentVersion()
							if (value === COROUTINE_SUSPENDED) return value
							versionTarget = versionHolder
						}
						versionTarget.value = (value as Number).toInt()
						return Unit
					} catch (exception: DataCorruptedException) {
						// Still corrupted: overwrite it with the held data
						savedValue = versionHolder
						label = 3
						value = store.writeData(dataHolder.value, true, this)
						if (value === COROUTINE_SUSPENDED) return value
					}
				}
				versionHolder.value = (value as Number).toInt()
				return Unit
			}
			else -> {
				val state = label.toInt()
				val snapshot: DataSnapshot
				// State 3 is resumption after the write: the written value kept in savedValue is
				// returned once the write has not failed.
				if (state == 3) {
					val written = savedValue
					CoroutineSupport.throwOnFailure(value)
					return written
				}
				if (state == 2) {
					snapshot = savedValue as DataSnapshot
					CoroutineSupport.throwOnFailure(value)
				} else {
					if (state == 1) {
						CoroutineSupport.throwOnFailure(value)
					} else if (state == 0) {
						CoroutineSupport.throwOnFailure(value)
						label = 1
						value = store.readState(true, this)
						if (value === COROUTINE_SUSPENDED) return value
					} else {
						error("call to 'resume' before 'invoke' with coroutine")
					}
					snapshot = value as DataSnapshot
					val context = firstCapture as ExecutionContext
					val block = TransformCall(secondCapture as TransformFunction, snapshot, null, 14)
					// The snapshot is saved because the transform's result replaces value, and the
					// snapshot is still needed for the check and comparison below.
					savedValue = snapshot
					label = 2
					value = CoroutineBuilders.runWithContext(context, block, this)
					if (value === COROUTINE_SUSPENDED) return value
				}
				// The held value must not have changed while it was transformed
				val current = snapshot.value
				// Compares the hash of the snapshot's value now with storedHash, so a transform
				// that changed a held object in place enough to alter its hash leads to the error
				// below. Example: storedHash 42 and a hashCode still 42 pass the check.
				if ((current?.hashCode() ?: 0) == snapshot.storedHash) {
					// An equal result skips the write and is returned as it is.
					if (snapshot.value != value) {
						savedValue = value
						label = 3
						if (store.writeData(value, true, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
					}
					return value
				}
				error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
			}
		}
	}
}
