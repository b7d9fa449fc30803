package app.preview

import android.view.ViewTreeObserver
import app.dialog.DialogController
import app.ui.binding.ActivityWallpaperPreviewBinding
import com.motorola.om.presentation.ui.wallpaper.preview.WallpaperPreviewActivity

/**
 * One layout listener class for several screens; kind picks what a layout pass of target does.
 * Kind 0 reports the width of the wallpaper preview's screen-shaped frame (previewTop) as the
 * container width, kind 1 the width of the scrolled image (previewBottom) as the image preview
 * width; every layout pass reports again and the view model ignores widths of zero or less.
 * Kind 2: a GenericSpaceDialog button or the button row was laid out, and owner is its
 * DialogController.
 */
class GlobalLayoutListener(
    val kind: Int,
    val target: Any,
    val owner: Any
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> (owner as WallpaperPreviewActivity).viewModel
                .handleAction(ContainerPreviewWidth((target as ActivityWallpaperPreviewBinding).previewTop.width))
            1 -> (owner as WallpaperPreviewActivity).viewModel
                .handleAction(ImagePreviewWidth((target as ActivityWallpaperPreviewBinding).previewBottom.width))
            2 -> (owner as DialogController).onButtonsLaidOut()
        }
    }
}
