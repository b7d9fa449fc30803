/*
 * Suspends while the getSpace repository looks up the space for spaceId.
 */
package app.space4

class GetSpaceAction(
    val repository: ScreenEventSink,
    val spaceId: Long,
) {

    suspend fun execute(): Any? {
        return repository.getSpace.repository.getSpaceById(spaceId)
    }
}
