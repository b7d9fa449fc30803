/*
 * Holds the chosen timer and a finished flag as LiveData; timerState and finishedState expose
 * those same two objects.
 */
package app.timer2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.motorola.om.domain.usecase.time.TimerWrapperFactory;

public final class TimerDurationViewModel extends ViewModel {
    public final TimerWrapperFactory wrapperFactory;
    public final MutableLiveData timerLiveData;
    public final MutableLiveData finishedLiveData;
    public final MutableLiveData finishedState;
    public final MutableLiveData timerState;

    public TimerDurationViewModel(TimerWrapperFactory timerWrapperFactory) {
        this.wrapperFactory = timerWrapperFactory;
        this.timerLiveData = new MutableLiveData();
        this.finishedLiveData = new MutableLiveData();
        this.finishedState = this.finishedLiveData;
        this.timerState = this.timerLiveData;
    }

    /**
     * Sets the timer before raising the flag, because setValue notifies observers at once and flag
     * observers may read the timer; both calls must run on the main thread.
     */
    public final void selectDuration(int minutes) {
        this.timerLiveData.setValue(TimerWrapperFactory.fromMinutes(minutes));
        this.finishedLiveData.setValue(Boolean.TRUE);
    }
}
