package app.space3

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space

class UpdateSpaceCoroutine(private val viewModel: EditSpaceViewModel,
                           private val space: Space) {
    suspend operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Updating space id=${space.id}")
        }
        // Suspends until the view model finishes the update; only the id is logged.
        viewModel.updateSpace(space)
    }

}
