/*
 * Coroutine body that refills the view model's wallpaper list from the repository for one
 * wallpaper, then reports the list and returns the state to idle. Both reports go through
 * updateState. That method launches a separate main-dispatcher coroutine for each, so the state
 * flow is written there rather than directly in this body.
 */
package app.wallpaper;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.motorola.om.domain.model.Wallpaper;

import java.util.ArrayList;

public final class LoadWallpapersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperViewModel viewModel;
    public final Wallpaper wallpaper;

    public LoadWallpapersCoroutine(WallpaperViewModel viewModel, Wallpaper wallpaper, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.wallpaper = wallpaper;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadWallpapersCoroutine(this.viewModel, this.wallpaper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWallpapersCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WallpaperViewModel viewModel = this.viewModel;
        // Clearing first leaves only the latest result in the list: 4 old items plus 2 fetched
        // ones leave 2.
        viewModel.wallpapers.clear();
        ArrayList wallpapers = viewModel.wallpapers;
        Wallpaper wallpaper = this.wallpaper;
        // The repository call runs on the scope's dispatcher, because applyWallpaper adds no
        // dispatcher of its own.
        wallpapers.addAll(viewModel.repository.getWallpapers(wallpaper));
        // The result event is given the view model's own list object, not a list built here.
        viewModel.updateState(new WallpaperListResult(wallpapers));
        WallpaperState idle = WallpaperState.idle;
        viewModel.updateState(idle);
        return Unit.INSTANCE;
    }
}
