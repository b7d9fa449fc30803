/*
 * Shows a horizontal list of grids for the id passed in the launching intent, with back, toolbar
 * navigation and an action button each wired to their own handler. The binding and view model are
 * created lazily, so their first use happens inside onCreate, while the adapter holder is built
 * along with the activity. onCreate inflates the layout and attaches the handlers. It routes the
 * view model's grids to a handler through an observer, sets up the list, and only then asks the
 * view model to load the page, so the observer is registered before any data arrives.
 */
package com.motorola.om.presentation.ui.gridmanager

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.detail.DetailViewModel
import app.gridmanager.GridAdapter
import app.gridmanager.GridAdapterHolder
import app.gridmanager.GridClickListener
import app.gridmanager.GridSpacingDecoration
import app.launcher.ViewBindingFactory
import app.lifecycle.FunctionObserver
import app.lifecycle.ViewModelInitializer
import com.motorola.om.core.extensions.applyEdgeToEdge
import com.motorola.om.core.extensions.applyToolbarInsets
import com.motorola.om.R
import app.ui.binding.ActivityGridLayoutBinding

class GridLayoutActivity : AppCompatActivity() {

    val binding: ActivityGridLayoutBinding by lazy {
        ViewBindingFactory(this, 4).invoke() as ActivityGridLayoutBinding
    }

    /**
     * NONE skips synchronisation, so this property must only be read from the main thread, which
     * is where onCreate and the observers run.
     */
    val viewModel: DetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, 7).invoke() as DetailViewModel
    }
    val gridAdapter = GridAdapterHolder(GridAdapter(0, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        applyEdgeToEdge(window, binding.root)
        applyToolbarInsets(binding.toolbar)

        // Back only finishes, so a result set by apply (11, grid_selected) is what the caller
        // receives; without apply it receives RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this, onBackPressed = GridAdapter(1, this))

        binding.toolbar.setNavigationOnClickListener(GridClickListener(0, this))

        binding.actionButton.setOnClickListener(GridClickListener(1, this))

        viewModel.grids.observe(this, FunctionObserver(0, GridAdapter(2, this)))

        // Fixed size lets RecyclerView skip a full relayout of itself when items change, since the
        // list's own bounds do not depend on its contents.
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

        // Without an "id" extra no load is requested here, and the list shows only what the view
        // model already holds.
        val warrantyId = intent.getStringExtra("id")
        if (warrantyId != null) {
            viewModel.gridLoadPageAction(warrantyId)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
