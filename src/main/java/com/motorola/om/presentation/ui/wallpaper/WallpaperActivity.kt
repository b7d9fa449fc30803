package com.motorola.om.presentation.ui.wallpaper

import android.app.WallpaperManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.core.extensions.launchInLifecycleScope
import com.motorola.om.domain.model.Wallpaper
import app.ui.binding.ActivityWallpaperBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preview.ImagePickerContract
import app.wallpaper.WallpaperState
import app.wallpaper.WallpaperViewModel

class WallpaperActivity : AppCompatActivity() {

    private val binding: ActivityWallpaperBinding by lazy { ActivityWallpaperBinding.inflate(layoutInflater) }
    private val viewModel: WallpaperViewModel by viewModel()
    private val wallpaperManager by lazy { WallpaperManager.getInstance(this) }

    /**
     * GetContent hands back null when the picker is cancelled, so only an actual pick reaches the
     * preview.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            viewModel.setImageToPreview(it)
        }
    }

    /**
     * The returned result is ignored; the state goes back to idle whatever the preview screen
     * reports.
     */
    private val resultLauncher = registerForActivityResult(ImagePickerContract()) {
        viewModel.updateState(WallpaperState.idle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        applyEdgeToEdge(window, binding.root)

        applyToolbarInsets(binding.toolbar)

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.button.setOnClickListener {
            pickImageLauncher.launch("image/*")
        }

        // The launching intent must carry a Wallpaper under "wallpaper"; a missing extra makes
        // this non-null cast throw.
        val wallpaper = intent.getSerializableExtra("wallpaper") as Wallpaper
        viewModel.applyWallpaper(wallpaper)

        // Every path emitted by previewPaths opens the preview screen once.
        launchInLifecycleScope {
            viewModel.previewPaths.collect { path ->
                resultLauncher.launch(path)
            }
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
