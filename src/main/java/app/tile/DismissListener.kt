/*
 * Finishes the held tile activity whenever the dialog it listens to is dismissed.
 */
package app.tile

import android.content.DialogInterface
import com.motorola.om.presentation.tile.OmTileActivity

class DismissListener(
    val activity: OmTileActivity
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.finish()
    }
}
