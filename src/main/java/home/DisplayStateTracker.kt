package home

import app.repository.SpaceStateHolder

/**
 * Where DisplayMonitor's listeners record the display state (`last_display_state`, written by
 * RecoveryDisplayListener) among the running-space preferences.
 */
class DisplayStateTracker(@JvmField val settingsHolder: SpaceStateHolder)
