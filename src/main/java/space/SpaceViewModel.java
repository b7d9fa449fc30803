package space;

import async.CoroutineUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.motorola.om.domain.usecase.GetSpace;
import com.motorola.om.domain.usecase.UpdateSpace;

/**
 * All work is launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
 * Results reach the UI only through the LiveData fields.
 */
public final class SpaceViewModel extends ViewModel {
    public final MutableLiveData errorState;
    public final GetSpace getSpaceUseCase;
    public final MutableLiveData loadingState;
    public final MutableLiveData pendingAction;
    public final MutableLiveData refreshState;
    public final MutableLiveData resultState;
    public final MutableLiveData selectedMode;
    public final MutableLiveData selectedSpace;
    public final MutableLiveData spaceState;
    public final UpdateSpace updateSpaceUseCase;

    public SpaceViewModel(GetSpace getSpace, UpdateSpace updateSpace) {
        this.getSpaceUseCase = getSpace;
        this.updateSpaceUseCase = updateSpace;
        this.spaceState = new MutableLiveData();
        this.selectedSpace = new MutableLiveData();
        this.selectedMode = new MutableLiveData();
        this.pendingAction = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        this.errorState = new MutableLiveData();
        this.resultState = new MutableLiveData();
        this.refreshState = new MutableLiveData();
    }

    public final void loadSpace(long spaceId) {
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new RequestSpaceLambda(spaceId, null, this), 3);
    }

    public final void selectIndex(int i) {
        // postValue delivers the index on the main thread later, and a quickly following post can
        // replace it before observers see it. The value is posted before the coroutine is
        // launched.
        this.selectedSpace.postValue(Integer.valueOf(i));
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new SelectIndexLambda(this, i, null), 3);
    }

    public final void selectMode(int i) {
        // Same ordering as selectIndex: the mode is posted first, then the work is launched.
        this.selectedMode.postValue(Integer.valueOf(i));
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new SelectModeLambda(this, i, null), 3);
    }
}
