/*
 * Registers a lid listener and starts a timeout coroutine in onCreate, and releases both in
 * onDestroy, so whichever fires first ends the activity. The main-thread scope is shared by the
 * listener's dispatch and the timeout, so cancelling it stops both.
 */
package com.motorola.om.presentation.ui.cli

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.cli.DispatchLambda
import app.cli.FinishOnTimeoutCoroutine
import app.ui.binding.FrameBinding
import app.ui.factory.ViewFactoryFunction
import com.motorola.om.core.lid.LidChangeListener
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shown on the cover screen when the tile is tapped with the lid closed: "open the phone to
 * continue". Opening the lid finishes it (DispatchLambda case 0), and so does a 5 s timeout.
 */
class FlipOpenToContinueActivity : AppCompatActivity() {

    /**
     * SupervisorJob keeps a failing child from cancelling the other one.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Created on first use in onCreate; onDestroy must unregister from this same instance.
     */
    private val lidManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LidManager(applicationContext) }

    /**
     * Kept in a field so the object unregistered in onDestroy is the same one registered in
     * onCreate.
     */
    private val lidListener = LidChangeListener { DispatchLambda(0, scope, this)(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onCreate, display_id=${intent.getIntExtra("display_id", 0)}")
        }
        val binding = ViewFactoryFunction(this, 23)() as FrameBinding
        setContentView(binding.root)
        lidManager.registerListener(lidListener)
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = FinishOnTimeoutCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        lidManager.unregisterListener(lidListener)
        scope.cancel()
    }
}
