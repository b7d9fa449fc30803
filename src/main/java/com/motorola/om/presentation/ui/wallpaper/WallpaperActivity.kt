package com.motorola.om.presentation.ui.wallpaper

import android.app.WallpaperManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.core.extensions.launchInLifecycleScope
import com.motorola.om.domain.model.Wallpaper
import app.ui.binding.ActivityWallpaperBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preview.ImagePickerContract
import app.wallpaper.StateCollector
import app.wallpaper.ViewBindingFactory
import app.wallpaper.WallpaperAdapter
import app.wallpaper.WallpaperClickListener
import app.wallpaper.WallpaperResultCallback
import app.wallpaper.WallpaperState
import app.wallpaper.WallpaperViewModel

class WallpaperActivity : AppCompatActivity() {

    // Held as Lazy values: FlowDispatcher branch 13 reads binding.value and adapter.value.
    val binding: Lazy<ActivityWallpaperBinding> = lazy(LazyThreadSafetyMode.NONE) { ViewBindingFactory(this, 0).invoke() as ActivityWallpaperBinding }
    val adapter: Lazy<WallpaperAdapter> = lazy(LazyThreadSafetyMode.NONE) { ViewBindingFactory(this, 1).invoke() as WallpaperAdapter }
    val viewModel: WallpaperViewModel by viewModel()
    private val wallpaperManager by lazy { WallpaperManager.getInstance(this) }

    /**
     * GetContent hands back null when the picker is cancelled; the callback then returns the
     * state to idle, and a picked image asks for the preview.
     */
    @Suppress("UNCHECKED_CAST")
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        WallpaperResultCallback(this, 0) as ActivityResultCallback<Uri?>
    )

    /**
     * The preview screen hands back the saved image path, which the callback applies as the
     * selected wallpaper; no path returns the state to idle.
     */
    @Suppress("UNCHECKED_CAST")
    val previewLauncher = registerForActivityResult(
        ImagePickerContract(),
        WallpaperResultCallback(this, 1) as ActivityResultCallback<String?>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.value.root)

        applyEdgeToEdge(window, binding.value.root)

        applyToolbarInsets(binding.value.toolbar)

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        binding.value.toolbar.setNavigationOnClickListener(WallpaperClickListener(this, 0))

        // Applies the selected wallpaper; the add-photo item opens the picker.
        binding.value.button.setOnClickListener(WallpaperClickListener(this, 1))

        // The launching intent must carry a Wallpaper under "wallpaper"; a missing extra makes
        // this non-null cast throw.
        val wallpaper = intent.getSerializableExtra("wallpaper") as Wallpaper
        viewModel.applyWallpaper(wallpaper)

        // The wallpaper list, picker, preview and result all follow the view model's state.
        launchInLifecycleScope {
            StateCollector(this@WallpaperActivity).collectState()
        }
    }

    /**
     * Leaving the screen also resets to idle.
     */
    override fun onStop() {
        super.onStop()
        viewModel.updateState(WallpaperState.idle)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
