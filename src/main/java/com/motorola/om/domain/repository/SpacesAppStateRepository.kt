package com.motorola.om.domain.repository

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tracks the application state kept in preferences: whether the app is enabled (the force
 * logout/login toggle), whether the dashboard was opened once (setup complete) and whether a
 * logout reason is pending. setApplicationEnabled suspends.
 */
interface SpacesAppStateRepository {
    val stateFlow: MutableStateFlow<Boolean>

    fun setAppOpened()
    fun isSetupComplete(): Boolean

    suspend fun setApplicationEnabled(enabled: Boolean)
    fun isApplicationEnabled(): Boolean

    fun hasLogoutReason(): Boolean
}
