package app.lifecycle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.manager.core.checkin.CheckinEventHandler

/**
 * Backs AuthenticationActivity: remembers the requested action and tells whether the current
 * space asks for the device password before it is stopped or given more time.
 */
class CheckinViewModel(
    val getCurrentSpace: GetCurrentSpace,
    val getSpace: GetSpace,
    eventHandler: CheckinEventHandler
) : ViewModel() {

    val checkinEventHandler: CheckinEventHandler = eventHandler

    /** The action of the last intent that carried one. */
    var requestedAction: String? = null

    /** Posted once the current space is read: true when it requires the password. */
    val requirePasswordLiveData = MutableLiveData<Boolean>()

    suspend fun fetchSpaceDetails() {
        fetchSpace()
    }
}
