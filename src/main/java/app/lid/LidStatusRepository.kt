package app.lid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lid.LidSensorSource
import app.space.LidStateListener
import com.motorola.om.core.lid.LidManager

/**
 * View model that publishes the lid state in [lidState]: LidManager reports each change through
 * LidStateListener kind 2, and the state at creation seeds the value.
 */
class LidStatusRepository(
    val lidManager: LidManager,
    val sensorSource: LidSensorSource
) : ViewModel() {

    // A field, because LidStateListener (Java) writes it as .lidState.
    @JvmField
    val lidState: MutableLiveData<Int> = MutableLiveData()

    val lidObserver: LidStateListener = LidStateListener(this, 2)

    init {
        // Registered before the read, so a change after this point still reaches the listener.
        lidManager.registerListener(lidObserver)
        lidState.value = lidManager.lidState
    }

    override fun onCleared() {
        super.onCleared()
        lidManager.unregisterListener(lidObserver)
    }
}
