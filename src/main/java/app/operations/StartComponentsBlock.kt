package app.operations

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block launched by ComponentsInitializer.start: starts the components controller.
 */
class StartComponentsBlock(private val initializer: ComponentsInitializer, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    // Nothing here suspends, so the block returns its result at once.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        initializer.componentsController.start()
        return Unit
    }
}
