/*
 * Entry activity that either sends the user to OnBoardRouterActivity or lets them pick a space.
 * After a feature-flag check and an unwanted-behavior check, any failing setup precondition
 * launches the router; SpacesViewModel's spaces and current-space live data are then observed by
 * two TileObserver instances while LoadSpacesCoroutine loads them. showSpacesSelectionDialog
 * builds the chooser from a layout whose views must all exist, lists spaces through a SpaceAdapter
 * and finishes the activity when the dialog closes. dialog is shared with onDestroy, which
 * dismisses it.
 */
package com.motorola.om.presentation.tile

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.presentation.router.OnBoardRouterActivity
import config.FeatureFlags
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sidesheet.check.createAlertDialogBuilder
import app.tile.LoadSpacesCoroutine
import app.tile.SpaceAdapter
import app.tile.SpacesViewModel
import app.tile.TileObserver
import app.tile.TileResultHandler
import app.ui.factory.ViewFactoryFunction

class OmTileActivity : AppCompatActivity() {

    val omIsAlreadySeen: GetOnBoardIsAlreadySeen by inject()
    val hasAllRequiredPermissions: GetIsAllPermissionsAllowed by inject()
    val checkUnwantedBehavior: CheckForUnwantedBehavior by inject()
    val repository: SpacesAppStateRepository by inject()
    val hasUnpluggedUsesFeature: UnpluggedUsesFeatureProvider by inject()
    val featureFlags: FeatureFlags by inject()
    val checkinEventHandler: CheckinEventHandler by inject()
    /**
     * The cast to a BiometricAuthentication-returning function is unchecked, so a wrong result
     * type only fails where the value is first used; SYNCHRONIZED makes concurrent first reads
     * build it once.
     */
    @Suppress("UNCHECKED_CAST")
    val router: Lazy<BiometricAuthentication> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewFactoryFunction(this, 10) as () -> BiometricAuthentication)

    val viewModel: SpacesViewModel by viewModel()

    var dialog: AlertDialog? = null
    /**
     * The current space decides: several spaces open the chooser (after device authentication
     * for a protected current space), otherwise a current space closes this activity and none
     * opens the router.
     */
    val stateObserver = TileObserver(this, 0)

    /**
     * The first spaces list stops this observer and loads the current space.
     */
    val errorObserver = TileObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onCreate ${intent.action}")
        }

        // Lets the window extend outside the screen bounds
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // When the flag is off the activity finishes and onCreate returns at once.
        if (!featureFlags.enableOmTile()) {
            finishAndRemoveTask()
            return
        }

        // A true result returns before any observer is attached, without finishing here.
        if (checkUnwantedBehavior()) return

        // The checks stop at the first failing one: onboarding not seen, feature absent,
        // permissions missing, setup incomplete. launchSpacesApp does not end onCreate, so the
        // observers and the load below are still set up after it.
        if (!omIsAlreadySeen()) launchSpacesApp()
        else if (!hasUnpluggedUsesFeature.hasUnpluggedUsesFeature()) launchSpacesApp()
        else if (!hasAllRequiredPermissions()) launchSpacesApp()
        else if (!repository.isSetupComplete()) launchSpacesApp()

        // Both observers are bound to this activity's lifecycle and stop receiving values once it
        // is destroyed.
        viewModel.spacesLiveData.observe(this, errorObserver)
        viewModel.currentSpaceLiveData.observe(this, stateObserver)
        // Runs in the view model's scope, so the load is cancelled with the view model, not with
        // this activity.
        viewModel.viewModelScope.launch { LoadSpacesCoroutine(viewModel).run() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the activity when it is
        // destroyed while the chooser is shown.
        dialog?.dismiss()
    }

    fun showSpacesSelectionDialog(spaces: List<Space>) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "showSpacesSelectionDialog")
        }
        val context = this@OmTileActivity
        val dialogAlert = context.createAlertDialogBuilder()
        val view = LayoutInflater.from(baseContext).inflate(R.layout.list_spaces_layout, null, false)

        // Every view of the layout is required; the id of the first missing one is reported
        var missingId = R.id.close
        val closeButton = ViewBindings.findChildViewById<TextView>(view, R.id.close)
        if (closeButton != null) {
            missingId = R.id.list_spaces_recycleView
            val recycleView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_spaces_recycleView)
            if (recycleView != null) {
                // The last two checks only confirm that the views exist; neither view is used
                // afterwards.
                missingId = 2131362648
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362648) != null) {
                    missingId = 2131362653
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362653) != null) {
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        dialogAlert.setView(view as ConstraintLayout)
                        // Any way the dialog is dismissed also finishes the activity.
                        dialogAlert.setOnDismissListener { finish() }

                        dialog = dialogAlert.create()
                        // Touches outside the dialog do not cancel it, so it stays until the close
                        // button, back or a dismiss.
                        dialog?.setCanceledOnTouchOutside(false)

                        val spaceAdapter = SpaceAdapter(spaces, TileResultHandler(this, 1))
                        // A fixed size lets the RecyclerView skip measuring itself again when the
                        // adapter contents change.
                        recycleView.setHasFixedSize(true)
                        recycleView.layoutManager = LinearLayoutManager(context.applicationContext)
                        recycleView.adapter = spaceAdapter

                        closeButton.setOnClickListener { finish() }

                        dialog?.show()
                        // The exception below is reached only when one of the required views is
                        // missing.
                        return
                    }
                }
            }
        }
        // Example: close found but the recycler view absent leaves missingId at
        // list_spaces_recycleView, whose full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun launchSpacesApp() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "launchSpacesApp")
        }
        // baseContext only supplies the package for the explicit component; the start itself goes
        // through this activity.
        val intent = Intent(baseContext, OnBoardRouterActivity::class.java)
        startActivity(intent)
        // This activity is finished right after the start, so going back from the router does not
        // return here.
        finish()
    }
}
