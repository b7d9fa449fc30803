package app.space4

/**
 * Sent before the permissions screen opens, so the space can be started once they are granted.
 */
data class RequestSpacePermissions(val spaceId: Long) : SpacesEvent()
