/*
 * Edits one space: the id comes from the host activity's intent, EditSpaceViewModel loads it, and
 * a spaceState observer refreshes the screen through a dispatch function. Toolbar navigation and
 * the home screen grid, interruptions and wallpaper rows each get EditSpaceClickListener with its
 * own index. onResume uses a biometric flag to hide the space once authentication is possible.
 * onDestroyView clears back handling and dismisses any open dialog.
 */
package com.motorola.om.presentation.ui.editspace.edit

import app.tile.DependencyProvider
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import app.ui.createspace.ActivityResultHandler
import app.dialog.GenericSpaceDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import controllers.ActionDispatcher
import controllers.BackController
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.manager.authentication.BiometricAuthentication
import app.space3.EditSpaceAction
import app.space3.EditSpaceClickListener
import app.space3.EditSpaceViewModel
import app.space3.LoadSpaceCoroutine
import app.lifecycle.FunctionObserver
import app.dispatch2.DispatchFunction
import app.sidesheet.check.adjustGuidelineForFontScale
import app.sidesheet.check.finishHostActivity
import app.space.ui.ActivityLaunchReference
import app.ui.binding.EditSpaceFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import support.EditSpaceHelper

class EditSpaceFragment : Fragment() {

    /**
     * Created on first read in onCreateView and kept for the fragment's lifetime, so every view
     * reuses one root.
     */
    val binding: EditSpaceFragmentBinding by lazy { EditSpaceAction(this, 0).invoke() as EditSpaceFragmentBinding }
    val viewModel: EditSpaceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 7), 7).invoke() as EditSpaceViewModel
    }

    val helper = EditSpaceHelper()
    /**
     * onDestroyView dismisses it but keeps the reference.
     */
    var dialog: GenericSpaceDialog? = null
    val backController = BackController()
    /**
     * While true, the next onResume that finds authentication possible resets it and hides a
     * loaded space.
     */
    var awaitingBiometric = false
    val dispatcher = ActionDispatcher()

    /**
     * Resolved on first use, which onResume reaches only while awaitingBiometric is true.
     */
    val biometricAuthentication: BiometricAuthentication by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider(this, 15).invoke() as BiometricAuthentication
    }
    /**
     * Registered as a field initializer so it exists before the fragment is created, as the result
     * API requires. Results go to ActivityResultHandler with index 1.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler<ActivityResult>(this, 1)
    )

    /**
     * Read from the view model each time, and null until a space has been published.
     */
    val space: Space?
        get() = viewModel.spaceState.value

    fun loadSpace() {
        // -1 is the default used when the intent carries no id
        val id = activity?.intent?.extras?.getLong("id", -1L)?.takeIf { it != -1L }
        val loading = id?.let {
            // Launched in the view model's scope, so view teardown does not cancel the load.
            viewModel.viewModelScope.launch(block = LoadSpaceCoroutine(viewModel, it, null) as suspend CoroutineScope.() -> Unit)
            true
        } ?: false

        if (!loading) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.w(tag, "loadSpace, Invalid Space id")
            }
            // With no id to load, the host activity is finished instead.
            finishHostActivity()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        backController.clear()

        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The check short-circuits, so canAuthenticate is called only while waiting.
        if (awaitingBiometric && biometricAuthentication.canAuthenticate()) {
            awaitingBiometric = false
            if (space != null) {
                // The flag is reset either way. Hiding is requested only when a space is present.
                viewModel.setHidden(true)
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding.run {
            toolbar.apply {
                applyToolbarInsets(this)
            }


            editSpaceManageAppsContainer.apply {
                adjustGuidelineForFontScale(
                    this,
                    context?.resources?.configuration
                )
            }

            // Runs before the observer is added, and may finish the activity when no id is found.
            loadSpace()
            // Tied to viewLifecycleOwner, so the observer goes away with the view and each new
            // view registers its own.
            viewModel.spaceState.observe(
                viewLifecycleOwner,
                FunctionObserver(4, DispatchFunction(this@EditSpaceFragment, 16))
            )

            toolbar.setNavigationOnClickListener(EditSpaceClickListener(this@EditSpaceFragment, 1))
            homeScreenGridItem.root.setOnClickListener(EditSpaceClickListener(this@EditSpaceFragment, 2))
            interruptionsItem.root.setOnClickListener(EditSpaceClickListener(this@EditSpaceFragment, 3))
            wallpaperItem.root.setOnClickListener(EditSpaceClickListener(this@EditSpaceFragment, 4))
        }
    }

    /**
     * Positive button of the set-password dialog: security settings open, and on return onResume
     * stores the space with the password required once a credential is enrolled.
     */
    fun onConfirmSetPassword() {
        ActivityLaunchReference(1, this).invoke()
    }

    /**
     * The interruptions screen stores its changes itself, so the space is read again.
     */
    fun updateInterruptions() {
        loadSpace()
    }

}
