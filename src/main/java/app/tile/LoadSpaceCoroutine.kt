/*
 * Looks up the space whose id the current-space use case returns and posts it, possibly null, to
 * currentSpaceLiveData.
 */
package app.tile

import com.motorola.om.domain.model.Space

suspend fun loadSpaceCoroutine(holder: SpacesViewModel) {
                val space: Space? =
                    holder.spaceUseCase.repository.getSpaceById(holder.currentSpaceUseCase())
                holder.currentSpaceLiveData.postValue(space)
}
