/*
 * Looks up the current space and posts whether it requires a password.
 */
package app.lifecycle

suspend fun CheckinViewModel.fetchSpace() {
    val id = getCurrentSpace()
    val space = getSpace.repository.getSpaceById(id)
    space?.let { requirePasswordLiveData.postValue(it.requirePassword) }
}
