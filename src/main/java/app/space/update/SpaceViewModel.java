/*
 * Holds LiveData for a Space and several int values, plus the injected GetSpace and UpdateSpace
 * use cases. loadSpace, selectIndex and selectMode each launch a coroutine in viewModelScope with
 * default start and empty context, so the jobs are cancelled when the ViewModel is cleared. The
 * only LiveData this class writes itself are selectedSpace and selectedMode; the select methods
 * post to them before launching.
 */
package app.space.update;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.motorola.om.domain.model.Space;
import com.motorola.om.domain.usecase.GetSpace;
import com.motorola.om.domain.usecase.UpdateSpace;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SpaceViewModel extends ViewModel {
    public final MutableLiveData<Integer> errorState;
    public final GetSpace getSpaceUseCase;
    public final MutableLiveData<Integer> loadingState;
    public final MutableLiveData<Integer> pendingAction;
    public final MutableLiveData<Integer> refreshState;
    public final MutableLiveData<Integer> resultState;
    public final MutableLiveData<Integer> selectedMode;
    public final MutableLiveData<Integer> selectedSpace;
    public final MutableLiveData<Space> spaceState;
    public final UpdateSpace updateSpaceUseCase;

    public SpaceViewModel(GetSpace getSpace, UpdateSpace updateSpace) {
        this.getSpaceUseCase = getSpace;
        this.updateSpaceUseCase = updateSpace;
        this.spaceState = new MutableLiveData<>();
        this.selectedSpace = new MutableLiveData<>();
        this.selectedMode = new MutableLiveData<>();
        this.pendingAction = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
        this.errorState = new MutableLiveData<>();
        this.resultState = new MutableLiveData<>();
        this.refreshState = new MutableLiveData<>();
    }

    /**
     * spaceId is handed to RequestSpaceLambda unchecked.
     */
    public final void loadSpace(long spaceId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestSpaceLambda(this, spaceId));
    }

    public final void selectIndex(int i) {
        // postValue delivers on the main thread later, so observers may see it after the launched
        // job has begun. Two posts before delivery keep only the last value.
        this.selectedSpace.postValue(Integer.valueOf(i));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectIndexLambda(this, i));
    }

    public final void selectMode(int i) {
        this.selectedMode.postValue(Integer.valueOf(i));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectModeLambda(this, i));
    }
}
