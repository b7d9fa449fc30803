/*
 * Keeps wallpaper screen state: a state flow that starts at idle and a list of wallpaper items.
 * applyWallpaper launches a loader in the view-model scope, which refills the list from the
 * repository. Every state change goes through updateState, which launches a small coroutine to set
 * the flow. Coroutines in this scope are cancelled when the view model is cleared.
 */
package app.wallpaper;

import app.launcher.FeatureService;
import app.repository.PageRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.motorola.om.domain.model.Wallpaper;
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WallpaperViewModel extends ViewModel {
    public final PageRepository repository;
    public final FeatureService settings;
    public final MutableStateFlow<WallpaperEvent> stateFlow;
    public final ArrayList<WallpaperItem> wallpapers;

    public WallpaperViewModel(PageRepository repository, FeatureService settings) {
        this.repository = repository;
        this.settings = settings;
        this.stateFlow = StateFlowKt.MutableStateFlow(WallpaperState.idle);
        this.wallpapers = new ArrayList<>();
    }

    public final void applyWallpaper(Wallpaper wallpaper) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The null continuation is expected here: launch supplies the real one through create when
        // it starts the body.
        LoadWallpapersCoroutine coroutine = new LoadWallpapersCoroutine(this, wallpaper, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
    }

    /**
     * Returns without waiting; the flow is written later, inside the launched coroutine.
     */
    public final void updateState(WallpaperEvent state) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        ApplyStateCoroutine coroutine = new ApplyStateCoroutine(this, state, null);
        // State changes are applied on the main dispatcher
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, coroutine);
    }
}
