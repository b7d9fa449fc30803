/*
 * Reaches the spaces app state repository through the view model; each refresh call reverses the
 * effect of the previous one.
 */
package app.home

class SpacesRepositoryRefresher(private val viewModel: HomeViewModel) {

    // Flips the repository's enabled state
    suspend fun refresh() {
        viewModel.spacesAppStateRepository.apply {
            setApplicationEnabled(!isApplicationEnabled())
        }
    }
}
