/*
 * Holds the use cases and observable state for listing spaces and tracking the current one. The
 * four use cases arrive through the constructor and are stored as given.
 */
package app.tile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import com.motorola.om.domain.model.Space;
import com.motorola.om.domain.usecase.GetCurrentSpace;
import com.motorola.om.domain.usecase.GetSpace;
import com.motorola.om.domain.usecase.GetSpaces;
import com.motorola.om.domain.usecase.SetSpaceStarted;

public final class SpacesViewModel extends ViewModel {
    public final GetCurrentSpace currentSpaceUseCase;

    public final MutableLiveData<Space> currentSpaceLiveData;
    public final MutableLiveData<List<Space>> spacesLiveData;
    public final GetSpace spaceUseCase;
    public final SetSpaceStarted setSpaceStartedUseCase;

    public final GetSpaces spacesUseCase;

    public SpacesViewModel(GetSpaces spacesUseCase, GetSpace getSpaceUseCase, SetSpaceStarted setSpaceStartedUseCase, GetCurrentSpace getCurrentSpaceUseCase) {
        this.spacesUseCase = spacesUseCase;
        this.spaceUseCase = getSpaceUseCase;
        this.setSpaceStartedUseCase = setSpaceStartedUseCase;
        this.currentSpaceUseCase = getCurrentSpaceUseCase;
        // Both LiveData start with no value, so observers get nothing until something is posted;
        // SpaceListPoster fills spacesLiveData with a sorted list.
        this.spacesLiveData = new MutableLiveData<>();
        this.currentSpaceLiveData = new MutableLiveData<>();
    }
}
