/*
 * Coroutine body that stores one given wallpaper event as the view model's state flow value and
 * returns without suspending. updateState launches it on the main dispatcher. create copies the
 * view model and event into a new instance for each run.
 */
package app.wallpaper;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperViewModel viewModel;
    public final WallpaperEvent state;

    public ApplyStateCoroutine(WallpaperViewModel viewModel, WallpaperEvent state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyStateCoroutine(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Setting a value equal to the current one emits nothing, so repeating the same shared
        // WallpaperState constant does not notify collectors again.
        this.viewModel.stateFlow.setValue(this.state);
        return Unit.INSTANCE;
    }
}
