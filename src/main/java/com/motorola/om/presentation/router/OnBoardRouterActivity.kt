/*
 * Decides where an entry into the app goes. onCreate logs the entry, counts launcher starts for
 * check-in, observes the view model's status with a RouterResultHandler and calls route once.
 * route reads the current status: any value other than 0 either shows a continue screen when
 * launched as a setup action, requests a route when no space is running, or finishes when one is;
 * status 0 finishes from a coroutine. onActivityResult reacts to one request code by waiting for
 * current space data, then finishing.
 */
package com.motorola.om.presentation.router

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import app.ui.binding.OnBoardRouterBinding
import app.ui.factory.ViewFactoryFunction
import extensions.disable
import extensions.enable
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.onboard.OnBoardViewModel
import app.onboard.RouterResultHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardRouterActivity : AppCompatActivity() {

    /**
     * Built on first access with ViewFactoryFunction(this, 9) and cast; the content view is set
     * from it only on the setup path, though onActivityResult also uses it.
     */
    val viewBinding by lazy { ViewFactoryFunction(this, 9).invoke() as OnBoardRouterBinding }

    val viewModel: OnBoardViewModel by viewModel()

    /**
     * Set only by route when the status is 0; nothing here reads it back.
     */
    var launchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tag = Logger.tag
        val debugEnabled = Logger.isDebugEnabled
        if (debugEnabled) {
            Log.d(tag, "onCreate")
        }

        val onBoardViewModel = viewModel
        val action = intent.action
        val entryTag = Logger.tag
        if (debugEnabled) {
            Log.d(entryTag, "logAppEntry, action=$action")
        }
        // Only a launcher start logs the check-in event, and only while the check-in upper limit is not reached.
        if (Intent.ACTION_MAIN == action) {
            val checkinHandler = onBoardViewModel.checkinHandler
            val launcherTag = Logger.tag
            if (debugEnabled) {
                Log.d(launcherTag, "logAppLauncher")
            }
            if (!CheckinEventHandler.isUpperLimitReached()) {
                checkinHandler.increaseCount("cali")
            }
        }
        // Status changes route again only when the lid opens while the closed-lid finish is pending.
        viewModel.status.observe(this, RouterResultHandler(this, 0))

        // route runs here with whatever status is already held; a status not yet set is null and
        // takes the same branch as a non-zero value.
        route()
    }

    fun route() {
        val status = viewModel.status.value
        // Example: null or 3 go to the routing branch; only 0 goes to the finishing one.
        if (status == null || status != 0) {
            val launchedAsSetup = intent
                .getBooleanExtra("com.google.android.apps.work.clouddpc.EXTRA_LAUNCHED_AS_SETUP_ACTION", false)
            Log.i(Logger.tag, "isLaunchedAsSetup: Launched as setup: $launchedAsSetup")

            if (launchedAsSetup) {
                // Koin's inject is lazy, so the dependency is resolved on the first click, not
                // when this branch runs.
                val tapNTest by inject<TapNTest>()
                setContentView(viewBinding.root)
                viewBinding.continueButton.setOnClickListener {
                    tapNTest.requestEnforceSetup(resultLauncher = null)
                }
            } else {
                // A positive result, as the log below states, means a space is running, and the
                // router closes without routing; 0 or below starts the route request.
                if (viewModel.currentSpaceUseCase() <= 0L) {
                    // Runs in the view model's scope, so finishing this activity does not cancel
                    // the request.
                    viewModel.viewModelScope.launch { viewModel.requestRoute() }
                    // The routing intent is started in this app's package, then the router closes.
                    viewModel.alreadySeenData.observe(this@OnBoardRouterActivity, RouterResultHandler(this@OnBoardRouterActivity, 2))
                } else {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(tag, "tried to open Spaces app while running a space")
                    }
                    finish()
                }
            }
        } else {
            // Status 0 leaves the router
            launchJob = MainScope().launch {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1 with RESULT_OK disables the button, enables progress, and waits for
        // currentSpaceData before finishing. Other results are ignored.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            viewBinding.continueButton.disable()
            viewBinding.progress.enable()

            // Each matching result adds another observer; the first value delivered, including one
            // already held when observing starts, finishes the activity.
            viewModel.currentSpaceData.observe(this) {
                finish()
            }
        }
    }
}
