package app.lifecycle

suspend fun SpaceViewModel.fetchSpace() {
    val id = spaceIdProvider.spaceId()
    val space = getSpace.repository.getSpaceById(id)
    // A null space leaves requirePasswordLiveData unchanged. postValue permits calling from a
    // background thread.
    space?.let { requirePasswordLiveData.postValue(it.requirePassword) }
}
