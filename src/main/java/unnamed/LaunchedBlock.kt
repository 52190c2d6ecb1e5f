package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The form's effect: drops the errors recorded by confirm once any field text of the form changes. */
class LaunchedBlock(
    private val fields: MutableList<Any?>,
    private val errors: MutableMap<Any?, Any?>,
    completion: Continuation<*>?,
    kind: Byte
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? {
        (scope as CoroutineScope).launch {
            FieldState.edits.map { fields.map { (it as FieldState).getText().text.trim() } }
                .distinctUntilChanged().drop(1).collect { errors.clear() }
        }
        return Unit
    }
}
