package app.preview

import android.view.ViewTreeObserver
import app.ui.binding.ActivityWallpaperPreviewBinding
import com.motorola.om.presentation.ui.wallpaper.preview.WallpaperPreviewActivity

/**
 * Index 0 reports the width of the screen-shaped frame (previewTop) as the container width; index
 * 1 reports the width of the scrolled image (previewBottom) as the image preview width. Every
 * layout pass reports again; the view model ignores widths of zero or less.
 */
class GlobalLayoutListener(
    private val index: Int,
    private val binding: ActivityWallpaperPreviewBinding,
    private val activity: WallpaperPreviewActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (index) {
            0 -> activity.viewModel.handleAction(ContainerPreviewWidth(binding.previewTop.width))
            else -> activity.viewModel.handleAction(ImagePreviewWidth(binding.previewBottom.width))
        }
    }
}
