/*
 * Wizard state carrying the space's screen time as a timer wrapper.
 */
package launcher.spaces

import com.motorola.om.domain.model.time.TimerWrapper

data class ScreenTimeUpdated(val time: TimerWrapper) : CreateSpaceState()
