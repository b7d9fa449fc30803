/*
 * Event carrying a space id and its replacement app list.
 */
package app.space4

data class UpdateSpaceApps(val spaceId: Long, val appsList: List<String>) : SpacesEvent()
