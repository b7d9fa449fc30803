/*
 * Event asking to start a space; its id may be null.
 */
package app.space4

data class StartSpace(val spaceId: Long?) : SpacesEvent()
