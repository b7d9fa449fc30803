package com.motorola.om.presentation.ui.gridmanager

import android.app.Activity
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.R
import app.ui.binding.ActivityGridLayoutBinding
import grid.DetailViewModel
import grid.GridAdapter
import grid.GridSpacingDecoration

class GridLayoutActivity : AppCompatActivity() {

    val binding: ActivityGridLayoutBinding by lazy {
        ActivityGridLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel: DetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[DetailViewModel::class.java]
    }
    /**
     * The adapter is built with the activity, but the lazy view model is only resolved on the
     * first item click, after onCreate. NONE locking relies on all access happening on the main
     * thread.
     */
    private val gridAdapter = GridAdapter { item ->
        viewModel.onItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        applyEdgeToEdge(window, binding.root)
        applyToolbarInsets(binding.toolbar)

        // Back navigation reports RESULT_OK, while the toolbar's up button below finishes without
        // setting a result, so the caller receives the default RESULT_CANCELED on that path.
        onBackPressedDispatcher.addCallback(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.actionButton.setOnClickListener {
            viewModel.applyLayout()
        }

        viewModel.state.observe(this) {
            gridAdapter.submitList(it)
        }

        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
            adapter = gridAdapter
            addItemDecoration(
                GridSpacingDecoration(resources.getDimensionPixelSize(R.dimen.spacing_half))
            )
        }

        // The "id" extra is optional. Without it no page load is requested, and the list shows
        // only what the view model's state already holds.
        val warrantyId = intent.getStringExtra("id")
        if (warrantyId != null) {
            viewModel.gridLoadPageAction(warrantyId)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
