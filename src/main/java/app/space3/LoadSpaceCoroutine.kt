package app.space3

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space

class LoadSpaceCoroutine(private val viewModel: EditSpaceViewModel,
                         private val spaceId: Long) {
    suspend operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Requesting space id=$spaceId")
        }
        // A null result (no space with this id) leaves the LiveData unchanged, so observers keep
        // their previous value.
        val loadedSpace: Space? = viewModel.getSpace.spaceRepository.getSpaceById(spaceId)
        loadedSpace?.let {
            viewModel.space.postValue(it)
        }
    }

}
