/*
 * Looks up one space by id through the getSpace repository.
 */
package app.space4

class FetchSpaceAction(
    val repository: ScreenEventSink,
    val spaceId: Long
) {
     suspend fun execute(): Any? {
        return repository.getSpace.repository.getSpaceById(spaceId)
    }
}
