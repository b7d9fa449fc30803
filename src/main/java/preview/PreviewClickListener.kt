package preview

import android.view.View
import app.preview.PreviewAction
import com.motorola.om.presentation.ui.wallpaper.preview.WallpaperPreviewActivity
import extensions.visible

/**
 * Kind 0 closes the preview without a result; any other kind shows the loading overlay and crops
 * and saves the visible part of the image.
 */
class PreviewClickListener(private val kind: Int, private val activity: WallpaperPreviewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                activity.binding.containerLoad.visible()
                activity.viewModel.handleAction(PreviewAction.CROP)
            }
        }
    }
}
