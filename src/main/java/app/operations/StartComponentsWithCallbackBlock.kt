package app.operations

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block launched by ComponentsInitializerWithCallback.start: starts the components
 * controller.
 */
class StartComponentsWithCallbackBlock(
    private val initializer: ComponentsInitializerWithCallback,
    completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Nothing here suspends, so the block returns its result at once.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        initializer.componentsController.start()
        return Unit
    }
}
