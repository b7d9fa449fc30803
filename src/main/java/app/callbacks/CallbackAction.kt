package app.callbacks

import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.tile.OmTileActivity

/**
 * Run once device authentication succeeds on the tile's chooser (kind 3): the spaces list opens.
 */
class CallbackAction(
    val kind: Int,
    val activity: OmTileActivity,
    val argument: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        // argument must be the spaces list the chooser was asked to show.
        @Suppress("UNCHECKED_CAST")
        activity.showSpacesSelectionDialog(argument as List<Space>)
        return Unit
    }
}
