/*
 * One OnClickListener class serves many views: type picks a branch, and that branch casts target
 * and data to the types it expects. A mismatched pairing therefore fails with ClassCastException
 * only when the view is clicked. Most branches pass a selected item to a holder's onItemSelected
 * or onItemChanged. Other branches finish the onboarding router, expand or collapse a list,
 * navigate up, flip the password requirement, start an activity, open the app's settings page, or
 * call a function. Any type outside 0–10 falls through to the wallpaper holder branch.
 */
package app.onboard

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import app.tile.SpaceViewHolder
import app.ui.createspace.CardItemHolder
import app.ui.createspace.SelectableItemHolder
import app.gridmanager.GridOptionHandler
import spaceitems.HomeScreenGridItem
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem
import app.wallpaper.WallpaperViewHolder
import com.motorola.om.R
import extensions.gone
import extensions.visible
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.controller.ComponentsController
import com.motorola.om.domain.model.HomeScreenGrid
import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.router.OnBoardRouterActivity
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.home.HomeContainerActivity
import com.motorola.om.presentation.ui.home.spaces.permissions.PermissionsActivity
import permissions.PermissionsData

/** Click listener whose [type] selects the action run with [target] and [data]. */
class ViewClickListener(
    val type: Int,
    val target: Any?,
    val data: Any?
) : View.OnClickListener {

    /**
     * Needed because the casts to Lazy<ComponentsController> and to a function type cannot be
     * checked at runtime for their type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (type) {
            0 -> run {
                val activity = target as OnBoardRouterActivity
                val componentsController = data as Lazy<ComponentsController>
                componentsController.value.resume()
                componentsController.value.pause()
                // -1 is the value of Activity.RESULT_OK.
                activity.setResult(-1)
                activity.finish()
            }
            1 -> {
                val target = target as SpaceViewHolder
                val data = data as Space
                target.onItemSelected(data)
            }
            2 -> {
                val target = target as SelectableItemHolder
                val data = data as HomeScreenGridItem
                target.onItemSelected(data)
            }
            3 -> {
                val target = target as RecyclerView
                val data = data as ImageView
                // Only VISIBLE collapses the list. INVISIBLE and GONE both expand it, and the
                // arrow icon is swapped to match.
                if (target.visibility == View.VISIBLE) {
                    target.gone()
                    data.setImageResource(R.drawable.ic_expand_more)
                } else {
                    target.visible()
                    data.setImageResource(R.drawable.ic_expand_less)
                }
            }
            4 -> {
                val target = target as CardItemHolder
                val data = data as WallpaperItem
                target.onItemSelected(data)
            }
            // The Boolean returned by navigateUp is discarded.
            5 -> NavigationUI.navigateUp(target as NavController, data as AppBarConfiguration)
            6 -> {
                val target = target as EditSpaceFragment
                val data = data as Space
                // Sends the negation of requirePassword from the Space captured when this listener
                // was built. If that Space has true, the update is false.
                target.viewModel.updateRequirePassword(!data.requirePassword)
            }
            7 -> {
                val target = target as GridOptionHandler
                val data = data as HomeScreenGrid
                target.onItemChanged(data)
            }
            8 -> (target as HomeContainerActivity).startActivity(data as Intent)
            9 -> {
                val activity = target as PermissionsActivity
                val dialog = data as AlertDialog
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "Notification permission was declined")
                }
                // Opens this app's system details page. NEW_TASK lets the settings screen start in
                // its own task.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Inside apply, data resolves to the Intent's data URI, not to this listener's
                    // data property. The "package" scheme with the package name selects the app
                    // whose details are shown.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
                // The dialog is dismissed only after the settings activity has been started.
                dialog.dismiss()
            }
            10 -> {
                val target = target as (Any?) -> Any?
                val data = data as PermissionsData
                // The function receives only the permission's type. Its return value is ignored.
                target.invoke(data.type)
            }
            else -> {
                val target = target as WallpaperViewHolder
                val data = data as WallpaperItem
                target.onItemSelected(data)
            }
        }
    }
}
