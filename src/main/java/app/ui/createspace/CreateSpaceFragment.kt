/*
 * Shows a new space's styling choices as two horizontal lists, one of home-screen grids and one of
 * wallpapers, each with a show-more button. Picks from either list travel through the adapters'
 * callbacks to the shared view model. A photo chosen through contentLauncher comes back through
 * ActivityResultHandler as a WallpaperPicked action. On view creation the fragment sends Init to
 * the store and collects the store's events through launchInLifecycleScope.
 */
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
import app.dispatch.FlowDispatcher
import app.onboard.ViewClickListener
import app.ui.binding.CreateSpaceStyleBinding
import app.ui.dialog.FragmentCallback
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import app.wallpaper.WallpaperAdapter
import com.motorola.om.R
import com.motorola.om.core.extensions.launchInLifecycleScope
import launcher.spaces.CreateSpaceAction
import launcher.spaces.SpaceViewModel
import spaceitems.HomeScreenGridItem

class CreateSpaceFragment : Fragment() {

    /**
     * The binding is created once per fragment instance, so every onCreateView returns the same
     * root view, and listeners set on its children persist across view recreation.
     */
    val binding: CreateSpaceStyleBinding by lazy {
        CreateSpaceStyleBinding.inflate(layoutInflater)
    }

    /**
     * The activity's view model, shared with the other pages of the wizard, so the grid and
     * wallpaper chosen here are in the space that Create saves.
     */
    val store: SpaceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 6), 6).invoke() as SpaceViewModel
    }

    /**
     * A chosen grid reaches the view model through FragmentCallback kind 2.
     */
    val firstAdapter: ItemAdapter by lazy {
        val onItemGridSelected = FragmentCallback(
            1,
            this,
            CreateSpaceFragment::class.java,
            "onItemGridSelected",
            "onItemGridSelected(Lspaceitems/HomeScreenGridItem;)V",
            0,
            2
        )
        @Suppress("UNCHECKED_CAST")
        ItemAdapter(onItemGridSelected as (HomeScreenGridItem) -> Unit)
    }

    /**
     * A chosen wallpaper reaches the view model, or the add-photo item opens the picker, through
     * FragmentCallback kind 3.
     */
    val secondAdapter: WallpaperAdapter by lazy {
        WallpaperAdapter(
            FragmentCallback(
                1,
                this,
                CreateSpaceFragment::class.java,
                "onItemWallpaperSelected",
                "onItemWallpaperSelected(Lcom/motorola/om/presentation/ui/createspace/personalize/model/WallpaperItem;)V",
                0,
                3
            )
        )
    }

    /**
     * This is registered as a property initializer because registerForActivityResult must be
     * called before the fragment is started. A picked content Uri goes to ActivityResultHandler
     * with type 0.
     */
    val contentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ActivityResultHandler<Uri?>(this, 0)
    )

    private var layoutListener: View.OnLayoutChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store.handleAction(CreateSpaceAction.Init)

        launchInLifecycleScope {
            store.events.collect(FlowDispatcher(this@CreateSpaceFragment, 7))
        }

        binding.firstContainer.apply {
            subtitleText.setText(R.string.create_space_subtitle_icons)

            // Each list gets its own LinearLayoutManager because RecyclerView does not allow one
            // layout manager to be attached to two lists.
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            itemList.let { recyclerView ->
                recyclerView.setLayoutManager(layoutManager)
                recyclerView.adapter = firstAdapter
            }

            button.setOnClickListener(ViewClickListener(3, itemList, iconShowMore))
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

            // The new FrameLayout params copy only the width and height from the old ones. All
            // four margins are set to px, which is 0 for a 0 dip value.
            FrameLayout.LayoutParams(
                thumbImage.layoutParams.width,
                thumbImage.layoutParams.height
            ).apply {
                setMargins(px, px, px, px)
                thumbImage.layoutParams = this
            }

            thumbImage.scaleType = ImageView.ScaleType.CENTER_CROP

            button.setOnClickListener(ViewClickListener(3, itemList, iconShowMore))
        }

        // This is here just to allow NestedScroll maintain the current position
        // after its children views have been changed
        var x = 0
        var y = 0

        binding.rootScroll.let {
            // The listener saves the position from before each scroll change, and the layout
            // listener below scrolls back to that position after every relayout.
            it.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, oldX, oldY ->
                x = oldX
                y = oldY
            })

            // Because rootScroll is the same view on each onViewCreated, the previous layout
            // listener is removed first so listeners do not pile up. The scroll listener needs no
            // removal, since setting it replaces the old one.
            layoutListener?.let { old -> it.removeOnLayoutChangeListener(old) }
            layoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                view.scrollTo(x, y)
            }
            it.addOnLayoutChangeListener(layoutListener)
        }
    }
}
