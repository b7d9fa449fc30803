package app.gridmanager

class GridLoadPageAction(private val viewModel: DetailViewModel, private val name: String) {
    /**
     * Only the grid whose value equals name is marked selected before the list is posted.
     */
    suspend fun load() {
        viewModel.repository.loadGrids().map {
            it.copy(isSelected = name == it.value)
        }.also {
            viewModel.grids.postValue(it)
        }
    }
}
