/*
 * Loads the grids from the repository, marks the one whose value equals name as selected, and
 * posts the list.
 */
package app.gridmanager

import app.detail.DetailViewModel

class GridLoadPageAction(private val viewModel: DetailViewModel, private val name: String) {
    suspend fun load() {
        viewModel.repository.toDomainGrids().map {
            it.copy(selected = name == it.value)
        }.also {
            viewModel.grids.postValue(it)
        }
    }
}
