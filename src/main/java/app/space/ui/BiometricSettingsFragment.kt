/*
 * Shows a space's security options: a require-password box that always works and a timer-bubble
 * box that works only while canAuthenticate() reports true. The view model, the binding and the
 * authenticator are each built lazily on first use through factory lambdas. onViewCreated sets the
 * password box once and attaches its listener. onResume checks biometric availability again each
 * time the screen returns, so coming back from system security settings can turn the timer-bubble
 * box on or off. Changes to either box reach the view model through CheckedChangeListener.
 */
package app.space.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.tile.DependencyProvider
import app.tile.OnClickDispatcher
import app.ui.binding.SpaceCreatedLayoutBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import app.ui.factory.ViewFactoryFunction
import com.motorola.om.manager.authentication.BiometricAuthentication
import launcher.spaces.SpaceViewModel
import app.dialog.GenericSpaceDialog

class BiometricSettingsFragment : Fragment() {
    /**
     * Public because CheckedChangeListener reaches the view model through the fragment.
     */
    val viewModel: SpaceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 5), 5).invoke() as SpaceViewModel
    }
    private val binding: SpaceCreatedLayoutBinding by lazy {
        ViewFactoryFunction(this, 28).invoke() as SpaceCreatedLayoutBinding
    }
    private val biometricAuthentication: BiometricAuthentication by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider(this, 14).invoke() as BiometricAuthentication
    }
    var biometricPrompt: GenericSpaceDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any prompt that is still showing, so it does not outlive the view.
        biometricPrompt?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        with(binding)
        {
            if (biometricAuthentication.canAuthenticate()) {
                with(allOptionCheckBox) {
                    isClickable = true
                    isChecked = viewModel.currentSpace.showTimerBubble
                    setOnCheckedChangeListener(CheckedChangeListener(this@BiometricSettingsFragment, 1))
                }
                // Once biometrics are available, the row's click listener is cleared and only the
                // checkbox reacts.
                biometricSetupRow.setOnClickListener(null)
            } else {
                // The listener is removed first, so forcing the box off sends no
                // SetShowTimerBubble(false).
                with(allOptionCheckBox) {
                    setOnCheckedChangeListener(null)
                    isClickable = false
                    isChecked = false
                }
                biometricSetupRow.setOnClickListener(OnClickDispatcher(this@BiometricSettingsFragment, 2))
            }
        }
        // Read again on every resume, so the password box follows the current space even if the
        // value changed while the screen was paused.
        binding.biometricCheckBox.isChecked = viewModel.currentSpace.requirePassword
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.biometricCheckBox.isChecked = viewModel.currentSpace.requirePassword
        binding.biometricCheckBox.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                0
            )
        )
    }
}
