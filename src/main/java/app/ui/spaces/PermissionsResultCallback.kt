/*
 * Turns activity results on the home spaces screen into view-model events. Kind 0 starts a space
 * when the result is `RESULT_OK`. Any other kind reads the space id and app list from a result
 * with code 10 and sends an update.
 */
package app.ui.spaces

import homespaces.HomeSpacesFragment
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.space4.StartSpace
import app.space4.UpdateSpaceApps

class PermissionsResultCallback(
    val fragment: HomeSpacesFragment,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.onEvent(StartSpace(null))
                }
            }
            else -> {
                if (result.resultCode == 10) {
                    // If the result has no data intent, `id` is null and no event is sent. If
                    // there is data but no "id" extra, the default -1 is sent, so apps ["a"]
                    // produce `UpdateSpaceApps(-1, [a])`.
                    val id = result.data?.getLongExtra("id", -1L)
                    val appsData = result.data?.getStringArrayExtra("apps_list")
                    id?.let {
                        // When the array extra is absent, an empty list is used instead.
                        val apps = if (appsData != null) appsData.toList() else emptyList()
                        fragment.viewModel.onEvent(UpdateSpaceApps(it, apps))
                    }
                }
            }
        }
    }

}
