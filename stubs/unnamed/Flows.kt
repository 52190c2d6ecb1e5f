// Stands in for the stage flow and collector types: aliases over kotlinx flows and channels.
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias StageFlow = Flow<Any?>

typealias ResultChannel = SendChannel<IndexedValue<Any?>>

typealias ValueCollector = FlowCollector<Any?>

class IndexedCollector(val channel: ResultChannel, val index: Int, val kind: Byte) : ValueCollector {
    override suspend fun emit(value: Any?) = channel.send(IndexedValue(index, value))
}
