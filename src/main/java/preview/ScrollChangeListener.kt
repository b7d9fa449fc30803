package preview

import android.view.View
import app.preview.ScrollXPosition
import com.motorola.om.presentation.ui.wallpaper.preview.WallpaperPreviewActivity

/**
 * Hands each horizontal scroll offset of the preview to the view model, which crops from it.
 */
class ScrollChangeListener(private val activity: WallpaperPreviewActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.viewModel.handleAction(ScrollXPosition(scrollX))
    }
}
