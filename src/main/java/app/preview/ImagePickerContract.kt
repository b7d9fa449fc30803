package app.preview

import android.content.Context
import android.content.Intent
import com.motorola.om.presentation.ui.wallpaper.preview.WallpaperPreviewActivity

/**
 * Opens the wallpaper preview for the picked image (extra "image_path"). The result is the saved
 * image path, which the preview returns with result code 1 in "new_image_path"; any other result
 * gives null.
 */
class ImagePickerContract : androidx.activity.result.contract.ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(context, WallpaperPreviewActivity::class.java).putExtra("image_path", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return if (resultCode == 1) intent?.getStringExtra("new_image_path") else null
    }
}
