package com.motorola.om.presentation.ui.wallpaper.preview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.core.extensions.launchInLifecycleScope
import app.ui.binding.ActivityWallpaperPreviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch.FlowDispatcher
import app.preview.GlobalLayoutListener
import app.preview.LoadImageAction
import app.preview.PreviewAction
import preview.PreviewClickListener
import app.preview.PreviewViewModel
import preview.ScrollChangeListener
import extensions.visible

class WallpaperPreviewActivity : AppCompatActivity() {

    val binding by lazy { ActivityWallpaperPreviewBinding.inflate(layoutInflater) }
    val viewModel: PreviewViewModel by viewModel()

    // Width and height of the preview
    private val previewSize by lazy {
        // Full display size in pixels as (width, height).
        val metrics = resources.displayMetrics
        metrics.widthPixels to metrics.heightPixels
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set content view
        setContentView(binding.root)

        applyEdgeToEdge(window, binding.root)

        applyToolbarInsets(binding.toolbar)

        // Update Preview view size
        val params = binding.previewTop.layoutParams as ConstraintLayout.LayoutParams
        // Sizes the top preview to the screen's aspect ratio, e.g. a 1080x2400 display gives
        // "1080:2400".
        params.dimensionRatio = "${previewSize.first}:${previewSize.second}"

        // Start preview loading
        binding.containerLoad.visible()
        // May be null when the extra is absent; it is passed on unchanged.
        val path = intent?.getStringExtra("image_path")
        // LoadImageAction takes height before width, the reverse of previewSize.
        viewModel.handleAction(
            LoadImageAction(
                path,
                previewSize.second,
                previewSize.first
            )
        )

        // Observe UI state
        observeState()
        handlePreviewFlow()
        setupClickListeners()
    }

    override fun onStop() {
        super.onStop()
        // Preview state is cleared each time the screen stops.
        viewModel.handleAction(PreviewAction.CLEAR)
    }

    /**
     * FlowDispatcher's preview branch (any index above 13) shows the loaded image, returns the saved
     * path as result 1, or reports an error and finishes.
     */
    private fun observeState() = launchInLifecycleScope {
        viewModel.state.collect(FlowDispatcher(this@WallpaperPreviewActivity, 14))
    }

    private fun handlePreviewFlow() {
        // React to layout passes of the preview views
        binding.previewTop.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(0, binding, this))
        // Index 0 marks the top preview and 1 the bottom, so both share one listener type.
        binding.previewBottom.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(1, binding, this))
        // Set scroll listener
        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
    }

    private fun setupClickListeners() = with(binding) {
        toolbar.setNavigationOnClickListener(PreviewClickListener(0, this@WallpaperPreviewActivity))
        actionButton.setOnClickListener(PreviewClickListener(1, this@WallpaperPreviewActivity))
        // An empty listener makes the overlay clickable, so it consumes taps meant for the views
        // beneath while loading.
        containerLoad.setOnClickListener { }
    }
}
