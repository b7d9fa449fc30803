package permissions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.motorola.om.domain.model.PermissionType

/**
 * PermissionsData represents an item to be displayed in [PermissionsActivity] recycler view.
 * It contains [PermissionType] and the icon resource id.
 */
data class PermissionsData(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val imageIcon: Int,
    val type: PermissionType,
    val isGranted: Boolean
)
