package app.ui.createspace

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CreateSpaceBinding
import com.motorola.om.R
import com.motorola.om.core.extensions.launchInLifecycleScope
import com.motorola.om.presentation.ui.createspace.personalize.model.GridItem
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem
import launcher.spaces.CreateSpaceAction
import launcher.spaces.SpaceViewModel
import launcher.spaces.WallpaperPicked
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateSpaceFragment : Fragment() {

    /**
     * Inflated once and kept, so onCreateView returns the same root view on every call.
     */
    private val binding: CreateSpaceBinding by lazy {
        CreateSpaceBinding.inflate(layoutInflater)
    }

    val store: SpaceViewModel by viewModel()

    private val firstAdapter: ItemAdapter by lazy {
        ItemAdapter(this::onItemGridSelected)
    }

    private val secondAdapter: WallpaperAdapter by lazy {
        WallpaperAdapter(this::onItemWallpaperSelected)
    }

    /**
     * Registered at construction because registerForActivityResult must be called before the
     * fragment reaches CREATED.
     */
    private val contentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ActivityResultHandler<Uri?>(this, 0)
    )

    /**
     * VIEW_TYPE_NONE falls back to the system wallpaper, VIEW_TYPE_ADD_PHOTO opens the picker, and
     * VIEW_TYPE_WALLPAPER uses the item's own wallpaper. Other types do nothing.
     */
    private fun onItemWallpaperSelected(item: WallpaperItem): Unit = when (item.viewType) {
        WallpaperGridItem.VIEW_TYPE_NONE ->
            WallpaperPicked(SystemWallpaper).let(store::handleAction)

        WallpaperGridItem.VIEW_TYPE_ADD_PHOTO ->
            contentLauncher.launch("image/*")

        WallpaperGridItem.VIEW_TYPE_WALLPAPER ->
            WallpaperPicked(item.wallpaper).let(store::handleAction)

        else -> Unit
    }

    private fun onItemGridSelected(item: GridItem) {
        item.grid.let {
            CreateSpaceAction.layoutGridPicked(it).let(store::handleAction)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Init is dispatched every time the view is created, not only on the first creation.
        store.handleAction(CreateSpaceAction.Init)

        launchInLifecycleScope {
            store.events.collect { onHandleEvent(it) }
        }

        binding.firstContainer.apply {
            subtitleText.setText(R.string.create_space_subtitle_icons)

            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            itemList.let { recyclerView ->
                recyclerView.setLayoutManager(layoutManager)
                recyclerView.adapter = firstAdapter
            }

            button.setOnClickListener {
                recyclerAnimate(itemList, iconShowMore)
            }
        }

        binding.secondContainer.apply {
            subtitleText.setText(R.string.create_space_subtitle_wallpaper)

            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            itemList.let { recyclerView ->
                recyclerView.setLayoutManager(layoutManager)
                recyclerView.adapter = secondAdapter
            }

            // Remove the image margins
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                thumbImage.context.resources.displayMetrics
            ).toInt()

            // Only width and height carry over. Any other layout params previously set on
            // thumbImage are replaced.
            FrameLayout.LayoutParams(
                thumbImage.layoutParams.width,
                thumbImage.layoutParams.height
            ).apply {
                setMargins(px, px, px, px)
                thumbImage.layoutParams = this
            }

            thumbImage.scaleType = ImageView.ScaleType.CENTER_CROP

            button.setOnClickListener {
                recyclerAnimate(itemList, iconShowMore)
            }
        }

        // This is here just to allow NestedScroll maintain the current position
        // after its children views have been changed
        var x = 0
        var y = 0

        binding.rootScroll.let {
            // Stores the position from before each scroll change. The layout listener below
            // scrolls back to it whenever the layout changes.
            it.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, oldX, oldY ->
                x = oldX
                y = oldY
            })

            it.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                view.scrollTo(x, y)
            }
        }
    }
}
