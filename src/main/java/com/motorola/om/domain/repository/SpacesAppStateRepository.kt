package com.motorola.om.domain.repository

import X3.b0_2

/**
 * Tracks whether a space is running or over; setState suspends.
 */
interface SpacesAppStateRepository {
    val flow: b0_2
    suspend fun setState(currentSpacesState: Boolean)

    fun isSpaceRunning(): Boolean
    fun isSpaceOver(): Boolean

    fun clear()
}
