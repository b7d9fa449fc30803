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
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen
import com.motorola.om.presentation.router.OnBoardRouterActivity
import config.FeatureFlags
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tile.SpaceAdapter
import spaces.SpaceData
import app.tile.SpacesViewModel
import utils.createAlertDialogBuilder

class OmTileActivity : AppCompatActivity() {

    val omIsAlreadySeen: GetOnBoardIsAlreadySeen by inject()
    val hasAllRequiredPermissions: GetIsAllPermissionsAllowed by inject()
    val checkUnwantedBehavior: CheckForUnwantedBehavior by inject()
    val repository: SpacesAppStateRepository by inject()
    val hasUnpluggedUsesFeature: UnpluggedUsesFeatureProvider by inject()
    val featureFlags: FeatureFlags by inject()

    val viewModel: SpacesViewModel by viewModel()

    var dialog: AlertDialog? = null
    val stateObserver = Observer<Boolean> {
        // True from currentSpaceLiveData opens the router. False only closes this activity.
        if (it) launchSpacesApp()
        else finish()
    }

    val errorObserver = Observer<List<SpaceData>?> {
        when {
            // With exactly one space, its state is checked instead of showing a chooser. Several
            // spaces open the selection dialog, and a null or empty list falls back to the router.
            !it.isNullOrEmpty() && it.size == 1 -> viewModel.getCurrentSpaceState()
            !it.isNullOrEmpty() -> showSpacesSelectionDialog(it)
            else -> launchSpacesApp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onCreate ${intent.action}")
        }

        // Lets the window extend outside the screen bounds
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // finishAndRemoveTask does not return, so the rest of onCreate still runs when the flag is
        // off.
        if (!featureFlags.enableOmTile()) finishAndRemoveTask()

        // Returns without finishing, which leaves the activity open with nothing observed or
        // fetched.
        if (checkUnwantedBehavior()) return

        // Any missing precondition opens the router, and that call also finishes this activity.
        // The chain does not return, so the observers and fetch below are still registered.
        if (!omIsAlreadySeen()) launchSpacesApp()
        else if (!hasUnpluggedUsesFeature.hasUnpluggedUsesFeature()) launchSpacesApp()
        else if (!hasAllRequiredPermissions()) launchSpacesApp()
        else if (!repository.hasSeenFinalPage()) launchSpacesApp()

        viewModel.spacesLiveData.observe(this, errorObserver)
        viewModel.currentSpaceLiveData.observe(this, stateObserver)
        viewModel.viewModelScope.launch { viewModel.fetchSpaces() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        dialog?.dismiss()
    }

    fun showSpacesSelectionDialog(spaces: List<SpaceData>) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "showSpacesSelectionDialog")
        }
        val context = this@OmTileActivity
        val dialogAlert = createAlertDialogBuilder(context)
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container.
        val view = LayoutInflater.from(baseContext).inflate(R.layout.list_spaces_layout, null, false)

        // Every view of the layout is required; the id of the first missing one is reported
        var missingId = R.id.close
        val closeButton = ViewBindings.findChildViewById<TextView>(view, R.id.close)
        if (closeButton != null) {
            missingId = R.id.list_spaces_recycleView
            val recycleView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_spaces_recycleView)
            if (recycleView != null) {
                missingId = 2131362648
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362648) != null) {
                    missingId = 2131362653
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362653) != null) {
                        dialogAlert.setView(view as ConstraintLayout)
                        // Any dismissal of the dialog, including back, closes the activity.
                        dialogAlert.setOnDismissListener { finish() }

                        dialog = dialogAlert.create()
                        // Taps outside the dialog do not dismiss it. The close button or back
                        // still ends it.
                        dialog?.setCanceledOnTouchOutside(false)

                        val spaceAdapter = SpaceAdapter(spaces) { space -> viewModel.selectSpace(space) }
                        recycleView.setHasFixedSize(true)
                        recycleView.layoutManager = LinearLayoutManager(context.applicationContext)
                        recycleView.adapter = spaceAdapter

                        closeButton.setOnClickListener { finish() }

                        dialog?.show()
                        return
                    }
                }
            }
        }
        // Reached only when one of the four views is absent. missingId then holds the id of the
        // first missing one.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun launchSpacesApp() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "launchSpacesApp")
        }
        val intent = Intent(baseContext, OnBoardRouterActivity::class.java)
        startActivity(intent)
        // Finishing right after the start keeps this activity from remaining beneath the router.
        finish()
    }
}
