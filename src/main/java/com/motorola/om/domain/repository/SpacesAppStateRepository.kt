package com.motorola.om.domain.repository

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tracks whether a space is running or over; setState suspends.
 */
interface SpacesAppStateRepository {
    val flow: MutableStateFlow<Boolean>
    suspend fun setState(currentSpacesState: Boolean)

    fun isSpaceRunning(): Boolean
    fun isSpaceOver(): Boolean

    fun clear()
}
