// Stands in for the runtime base classes the holder types extend.
package unnamed

import android.graphics.Path

abstract class TransitionStateBase(@JvmField val kind: Byte) {
    abstract fun getCurrent(): Any?

    abstract fun getTarget(): Any?

    abstract fun setCurrent(value: Any?)
}

open class StateBase(@JvmField val id: Int)

interface NodeTarget

abstract class SnapshotRecord

class PathHolder(@JvmField val path: Path)

class ExecutorHandle
