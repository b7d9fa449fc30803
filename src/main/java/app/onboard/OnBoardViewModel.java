/*
 * View model for onboarding that tracks the lid state and starts routing. The constructor
 * registers lidObserver with the LidManager and seeds status with the current lid state; onCleared
 * unregisters the listener, so the manager keeps no reference once the view model is gone.
 * requestRoute starts RouteLaunchCoroutine in viewModelScope, handing it the use cases and the
 * check-in handler held here.
 */
package app.onboard;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.space.LidStateListener;

import com.motorola.om.core.lid.LidManager;
import com.motorola.om.core.log.Logger;
import com.motorola.om.domain.usecase.GetCurrentSpace;
import com.motorola.om.domain.usecase.GetDefaultPreloadedSpace;
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen;
import com.motorola.om.manager.core.checkin.CheckinEventHandler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OnBoardViewModel extends ViewModel {
    public final CheckinEventHandler checkinHandler;
    public final GetOnBoardIsAlreadySeen alreadySeenUseCase;
    public final GetCurrentSpace currentSpaceUseCase;
    public final GetDefaultPreloadedSpace defaultSpaceUseCase;
    /**
     * Refers to the same MutableLiveData object as statusData, so it only gives a second name for
     * lid state updates.
     */
    public final MutableLiveData status;
    public final LidStateListener lidObserver;
    public final LidManager lidManager;

    public final MutableLiveData statusData;

    public final MutableLiveData currentSpaceData;

    public final MutableLiveData alreadySeenData;

    public OnBoardViewModel(CheckinEventHandler checkinHandler, GetOnBoardIsAlreadySeen alreadySeenUseCase, GetCurrentSpace currentSpaceUseCase, GetDefaultPreloadedSpace defaultSpaceUseCase, LidManager lidManager) {
        this.checkinHandler = checkinHandler;
        this.alreadySeenUseCase = alreadySeenUseCase;
        this.currentSpaceUseCase = currentSpaceUseCase;
        this.defaultSpaceUseCase = defaultSpaceUseCase;
        this.lidManager = lidManager;
        this.alreadySeenData = new MutableLiveData();
        this.currentSpaceData = new MutableLiveData();
        this.statusData = new MutableLiveData();
        // Listener bound to this view model. It is registered in the constructor and unregistered
        // in onCleared, so it stays registered for exactly the view model's lifetime.
        this.lidObserver = new LidStateListener(this, 1);
        MutableLiveData mutableLiveData = this.statusData;
        this.status = mutableLiveData;
        Logger.INSTANCE.getClass();
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            Log.d(tag, "init");
        }
        // The listener is registered before the current state is read, so a lid change that comes
        // after the read still reaches the listener.
        lidManager.registerListener(this.lidObserver);
        // Seeds status so observers get a lid state before any callback fires.
        // MutableLiveData.setValue must run on the main thread, so this view model has to be built
        // there.
        mutableLiveData.setValue(lidManager.getLidState());
    }

    /**
     * Runs RouteLaunchCoroutine in viewModelScope; its intent is posted to alreadySeenData.
     */
    public final void requestRoute() {
        RouteLaunchCoroutine routeLaunch = new RouteLaunchCoroutine(this);
        // The launch is tied to viewModelScope, which is cancelled when the view model is cleared,
        // so a routing job still running at that point stops with it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> routeLaunch.invoke(scope, continuation));
    }

    @Override

    public void onCleared() {
        Logger.INSTANCE.getClass();
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            Log.d(tag, "onCleared");
        }
        super.onCleared();
        // Unregisters the listener so that the LidManager stops holding this view model after it
        // is cleared.
        this.lidManager.unregisterListener(this.lidObserver);
    }
}
