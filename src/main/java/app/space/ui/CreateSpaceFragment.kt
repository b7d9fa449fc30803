/*
 * Hosts the space-name field and links two view models. Events from its own SpaceViewModel drive
 * the name field's error styling and its toasts through StateEventCollector kind 0. State from the
 * shared AppsViewModel passes selected apps back into SpaceViewModel through kind 1. The binding
 * is inflated by hand and checks that every required child view is present. onDestroyView resets
 * the field tint and removes the watcher, so a recreated view does not end up with the watcher
 * added twice.
 */
package app.space.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import allowedapps.SearchTextWatcher
import app.list.AppsViewModel
import app.list.ListCommand
import app.list.SendChangeAppsList
import app.sidesheet.check.getFragmentColor
import app.ui.binding.CreateSpaceBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.motorola.om.R
import com.motorola.om.core.extensions.launchInLifecycleScope
import launcher.spaces.SpaceViewModel

class CreateSpaceFragment : Fragment() {
    /**
     * Public because StateEventCollector reads the name field and its layout through it. Because
     * the binding is lazy, the same inflated view is reused for the fragment's whole life.
     */
    val binding: CreateSpaceBinding by lazy { inflateBinding() }
    private val nameWatcher by lazy { SearchTextWatcher(this@CreateSpaceFragment, 1) }
    val viewModel: SpaceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 2), 2).invoke() as SpaceViewModel
    }
    val sharedViewModel: AppsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 3), 3).invoke() as AppsViewModel
    }

    /**
     * Both colors are shared with StateEventCollector, which switches the name field between them.
     */
    val errorColor: Int by lazy { getFragmentColor(R.color.app_error_color) }
    val defaultColor: Int by lazy { getFragmentColor(R.color.om_active) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With kind 0, StateEventCollector treats each item as a CreateSpaceState event for the
        // name field and the toasts.
        launchInLifecycleScope { viewModel.events.collect(StateEventCollector(this@CreateSpaceFragment, 0)) }

        with(binding.spaceName) {
            addTextChangedListener(nameWatcher)
        }

        launchInLifecycleScope {
            // With kind 1, StateEventCollector treats each item as an AllowedAppsState and
            // forwards any selected list to viewModel as UpdateAllowedApps.
            sharedViewModel.uiState.collect(StateEventCollector(this@CreateSpaceFragment, 1))
        }
        with(sharedViewModel) {
            handleEvent(ListCommand.SELECT_SECOND)
            handleEvent(SendChangeAppsList())
        }
    }

    override fun onDestroyView() {
        // Resets the tint before the view is destroyed, so an error tint does not carry over to
        // the reused binding.
        tintCompoundDrawables(defaultColor)
        binding.spaceName.removeTextChangedListener(nameWatcher)
        super.onDestroyView()
    }

    fun tintCompoundDrawables(color: Int) {
        val drawables = binding.spaceName.compoundDrawables
        // Sides without a drawable are null and are skipped.
        drawables.forEach { drawable -> drawable?.setTint(color) }
    }

    // Every required child view must be present; otherwise the first missing id is reported
    private fun inflateBinding(): CreateSpaceBinding {
        // The view is inflated without a parent. id is updated before each lookup, so when a
        // lookup returns null, id still holds that child's id for the exception.
        val view = layoutInflater.inflate(2131558493, null, false)
        var id = 2131361883
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131361883) != null) {
            id = 2131361980
            if (ViewBindings.findChildViewById<TextView>(view, 2131361980) != null) {
                id = 2131362005
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362005) != null) {
                    id = 2131362564
                    val nameInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362564)
                    if (nameInput != null) {
                        id = 2131362566
                        val nameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131362566)
                        if (nameLayout != null) {
                            id = 2131362592
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362592) != null) {
                                id = 2131362646
                                val nameTitle = ViewBindings.findChildViewById<TextView>(view, 2131362646)
                                if (nameTitle != null) {
                                    id = 2131362687
                                    if (ViewBindings.findChildViewById<View>(view, 2131362687) != null) {
                                        // Only nameInput, nameLayout and nameTitle are kept with
                                        // the root; the other children are checked for presence
                                        // only.
                                        return CreateSpaceBinding(view as ConstraintLayout, nameInput, nameLayout, nameTitle)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the stored id into a resource
        // name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
