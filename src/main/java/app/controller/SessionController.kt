package app.controller

import android.content.Context
import com.motorola.om.manager.statusbar.MotoStatusBarManager

/**
 * What a running session changes on the system UI: the status bar goes to deep immersive mode
 * while a space runs and back when it ends.
 */
class SessionController(private val context: Context) {

    fun startSession() {
        MotoStatusBarManager.setDeepImmersiveMode(context, true)
    }

    fun endSession() {
        MotoStatusBarManager.setDeepImmersiveMode(context, false)
    }
}
