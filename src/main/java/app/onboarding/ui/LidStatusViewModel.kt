package app.onboarding.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding.data.OnBoardPage
import app.space.LidStateListener
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.log.Logger
import spaces.home.SpaceStateSource

/**
 * View model of OnBoardActivity and its pages: publishes the onboarding pages (see loadPages)
 * and the lid state, and stores that the onboarding was seen.
 */
class LidStatusViewModel(
    val stateSource: SpaceStateSource,
    onBoardPagesLoader: OnBoardPagesLoader,
    val lidManager: LidManager
) : ViewModel() {
    val loader: OnBoardPagesLoader = onBoardPagesLoader

    // null means the device does not support the onboarding pages.
    val pagesLiveData: MutableLiveData<List<OnBoardPage>?> = MutableLiveData()

    val pages: LiveData<List<OnBoardPage>?> = pagesLiveData

    @JvmField
    val lidState: MutableLiveData<Int> = MutableLiveData()

    val lidObserver: LidStateListener = LidStateListener(this, 4)

    init {
        // Registering before reading lidState means a change after this point still reaches the
        // listener. The read then seeds the current state.
        lidManager.registerListener(lidObserver)
        lidState.value = lidManager.lidState
    }

    /** The last page was reached: the onboarding counts as seen. */
    fun onLastPageShown() {
        stateSource()
    }

    /** A page was skipped: the onboarding counts as seen. */
    fun onContinue() {
        stateSource()
    }

    override fun onCleared() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onCleared")
        }
        super.onCleared()
        lidManager.unregisterListener(lidObserver)
    }
}
