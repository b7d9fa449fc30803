/*
 * Loads a space by id from the view model's repository and posts it to the view model's space
 * LiveData. When no space is found, nothing is posted and observers keep their last value.
 */
package app.space3

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class LoadSpaceCoroutine(private val viewModel: EditSpaceViewModel,
                         private val spaceId: Long,
                         completion: Continuation<Unit>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Started as a coroutine block: runs invoke() below and returns its result or
    // COROUTINE_SUSPENDED, as a suspend lambda does.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { invoke() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Requesting space id=$spaceId")
        }
        // The lookup may suspend here, and the post only happens after it completes.
        val loadedSpace: Space? = viewModel.getSpace.repository.getSpaceById(spaceId)
        loadedSpace?.let {
            // postValue hands the value over to the main thread, so this coroutine does not need
            // to run there.
            viewModel.space.postValue(it)
        }
    }

}
