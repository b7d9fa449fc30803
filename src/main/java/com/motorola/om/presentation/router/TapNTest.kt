package com.motorola.om.presentation.router

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.motorola.om.core.log.Logger

/**
 * Entry of the managed-device setup action (the router started with EXTRA_LAUNCHED_AS_SETUP_ACTION).
 * The tree holds no code for the setup it enforces, so a request is only logged.
 */
class TapNTest {

    fun requestEnforceSetup(resultLauncher: ActivityResultLauncher<Intent>?) {
        Log.i(Logger.tag, "requestEnforceSetup, resultLauncher=$resultLauncher")
    }
}
