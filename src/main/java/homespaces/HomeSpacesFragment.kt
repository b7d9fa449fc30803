package homespaces

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.space.db.MultiTypeHolder
import app.space4.ScreenEventSink
import app.ui.binding.ContentFrameBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import app.ui.spaces.PermissionsResultCallback
import app.ui.spaces.SpacesAdapter
import app.ui.spaces.SpacesCollectorCoroutine
import app.ui.spaces.SpacesViewBinder
import com.motorola.om.R
import com.motorola.om.core.extensions.launchInLifecycleScope
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.om.presentation.ui.editspace.EditSpaceActivity
import homestate.LoadSpace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import org.koin.android.ext.android.inject
import support.EditSpaceHelper

/**
 * The spaces page of the dashboard pager: the list of the stored spaces, and a card for the space
 * with its wallpaper, app icons and password setting, and edit / start buttons. The states come
 * from ScreenEventSink through FlowDispatcher branch 9.
 */
class HomeSpacesFragment : Fragment() {

    val binding: Lazy<ContentFrameBinding> = lazy(LazyThreadSafetyMode.NONE) {
        SpacesViewBinder(this, 0)() as ContentFrameBinding
    }

    // The view model lives in this fragment's own store.
    val model: Lazy<ScreenEventSink> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 8), 8)() as ScreenEventSink
    }
    val viewModel: ScreenEventSink by model

    val isAllPermissionsAllowed: Lazy<GetIsAllPermissionsAllowed> = inject()

    // The stored spaces by name; a tap on a row shows that space on the card (onClickItem).
    val spacesAdapter = SpacesViewBinder(this, 1)() as SpacesAdapter

    val appIconsRenderer = EditSpaceHelper()

    // Set from the shown space; Start asks for apps first while it is 0.
    var selectedAppsCount = 0

    // RESULT_OK starts the space recorded before the permissions screen opened.
    val permissionsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionsResultCallback(this, 0)
    )

    // Result code 10 carries the apps chosen for the space.
    val appsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionsResultCallback(this, 1)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.value.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchInLifecycleScope {
            SpacesCollectorCoroutine(this@HomeSpacesFragment)()
        }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.list_spaces_recycleView).adapter = spacesAdapter
        // The repository's list follows spaces_table, so a space saved elsewhere (the create-space
        // wizard) is listed once this page is started again.
        launchInLifecycleScope {
            val repository = viewModel.getSpace.repository
            // As the tile's list: the rows are mapped on Dispatchers.IO, the adapter filled here.
            MultiTypeHolder(7, repository.spaceStore.spacesFlow, repository).flowOn(Dispatchers.IO).collect {
                @Suppress("UNCHECKED_CAST")
                spacesAdapter.spaces = it as List<Space>
                spacesAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Edit and preview open the space's settings.
     */
    fun onSpaceClicked(spaceId: Long) {
        val intent = Intent(requireContext(), EditSpaceActivity::class.java)
        intent.putExtra("id", spaceId)
        startActivity(intent)
    }

    /**
     * A row of the list shows its space on the card, whose edit and start buttons then act on it.
     */
    fun onClickItem(space: Space) {
        viewModel.onEvent(LoadSpace(space.id))
    }

    /**
     * The confirm dialog for a space with no apps: the positive button opens the apps list.
     */
    fun onResult(value: Long) {
        val intent = Intent(requireContext(), AllowedAppsActivity::class.java)
        intent.putExtra("id", value)
        appsLauncher.launch(intent)
    }
}
