/*
 * Observer for the tile activity whose kind picks its job. Kind 0 reacts to the current space.
 * With more than one space it shows the selection dialog, and it first asks for device
 * authentication when the current space requires a password and the router can authenticate.
 * Otherwise it finishes the activity or launches the spaces app. Any other kind detaches the
 * activity's errorObserver and reloads the spaces on Dispatchers.IO in viewModelScope.
 */
package app.tile

import kotlinx.coroutines.Dispatchers
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.callbacks.CallbackAction
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.presentation.tile.OmTileActivity
import kotlinx.coroutines.launch

class TileObserver(
    val activity: OmTileActivity,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        val s = activity
        when (kind) {
            0 -> {
                val currentSpace = it as Space?
                val size = s.viewModel.spacesLiveData.value?.size ?: 0
                if (Logger.isDebugEnabled) Log.d(Logger.tag, "currentSpaceObserver, Current space list size: $size, currentSpace=$currentSpace")

                if (size > 1) {
                    s.viewModel.spacesLiveData.value?.also { list ->
                        if (currentSpace != null) {
                            if (currentSpace.requirePassword && s.router.value.canAuthenticate()) {
                                if (Logger.isDebugEnabled) Log.d(Logger.tag, "[authenticateToProceed] Request device authentication")

                                // Request device authentication for protected spaces
                                val prompt = BiometricAuthentication.createPrompt(s, CallbackAction(3, s, list), TileResultHandler(s, 0))
                                prompt.authenticate(
                                    BiometricAuthentication.createPromptInfo(
                                        s.getString(R.string.spaces_authentication_title),
                                        s.getString(R.string.spaces_authentication_subtitle)
                                    )
                                )
                            } else {
                                s.showSpacesSelectionDialog(list)
                            }
                        } else {
                            s.showSpacesSelectionDialog(list)
                        }
                    }
                } else currentSpace?.apply {
                    // Reached when size is 0 or 1 and a current space exists. The elvis below
                    // calls launchSpacesApp only when currentSpace is null, because apply returns
                    // the space.
                    s.finish()
                } ?: s.launchSpacesApp()
            }
            else -> {
                s.viewModel.spacesLiveData.removeObserver(s.errorObserver)

                val viewModel = s.viewModel
                // Launched in viewModelScope on Dispatchers.IO, so the work is cancelled once the view
                // model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) { loadSpaceCoroutine(viewModel) }
            }
        }
    }
}
