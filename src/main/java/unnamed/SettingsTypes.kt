package unnamed

/** Opens the header's item list; picks go to the sink. */
fun interface ItemController {
    fun showItems(sink: ActionSink)
}

/** The screen's work scope. */
fun interface WorkScope {
    fun launch(context: LaunchContext, block: Runnable)
}

/** Opaque token handed back to WorkScope.launch. */
class LaunchContext

fun interface ActionSink {
    fun send(item: Any?)
}

class MutableValue(@JvmField var value: Any?)

class FieldColors(@JvmField val normalColor: Long, @JvmField val errorColor: Long)

/** Solid cursor and text colour of a field. */
class ColorHolder(@JvmField val color: Long)

class FieldOptions

class InputConfig

class InteractionTracker

class KeyboardSpec

class TextStyleSpec

class ShapeSpec

class ColorSpec

class ValueTransform

class ListColors

class ListShapes

class ListTypography

class ListState
