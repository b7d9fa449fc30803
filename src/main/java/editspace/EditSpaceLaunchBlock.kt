package editspace

import app.space3.ManageAppsLoader
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block started when the space is shown: fills the manage-apps card with the icons of
 * the space's allowed apps (ManageAppsLoader).
 */
class EditSpaceLaunchBlock(private val fragment: EditSpaceFragment, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    // Returns the loader's result or COROUTINE_SUSPENDED, as a suspend lambda does.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { ManageAppsLoader(fragment)() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
