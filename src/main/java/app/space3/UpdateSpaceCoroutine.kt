package app.space3

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.usecase.UpdateSpace

class UpdateSpaceCoroutine(private val viewModel: EditSpaceViewModel,
                           private val space: Space) {
    suspend operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Updating space id=${space.id}")
        }
        // Suspends until the use case finishes the update; only the id is logged.
        UpdateSpace.update(viewModel.updateSpaceUseCase, space)
    }

}
