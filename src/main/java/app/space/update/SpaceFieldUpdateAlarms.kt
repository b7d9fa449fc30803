/*
 * Saves the current space with a new alarmsConfig and reloads it; does nothing when no space is
 * loaded.
 */
package app.space.update

import com.motorola.om.domain.usecase.UpdateSpace

suspend fun SpaceFieldUpdateAlarms(
    viewModel: SpaceViewModel,
    value: Int
) {
    val space = viewModel.spaceState.value?.copy(
        alarmsConfig = value
    ) ?: return
    UpdateSpace.update(viewModel.updateSpaceUseCase, space)
    viewModel.loadSpace(space.id)
}
