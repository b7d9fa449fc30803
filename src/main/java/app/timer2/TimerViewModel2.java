package app.timer2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.motorola.om.domain.usecase.time.TimerWrapperFactory;

public final class TimerViewModel2 extends ViewModel {
    public final TimerWrapperFactory wrapperFactory;
    public final MutableLiveData timerLiveData;
    public final MutableLiveData finishedLiveData;
    public final MutableLiveData finishedState;
    public final MutableLiveData timerState;

    /**
     * timerState is the same object as timerLiveData, and finishedState is the same object as
     * finishedLiveData. Observers of either name receive identical values.
     */
    public TimerViewModel2(TimerWrapperFactory timerWrapperFactory) {
        MutableLiveData currentHalfState;
        MutableLiveData remainingFiveMinutes2;
        this.wrapperFactory = timerWrapperFactory;
        currentHalfState = new MutableLiveData();
        this.timerLiveData = currentHalfState;
        remainingFiveMinutes2 = new MutableLiveData();
        this.finishedLiveData = remainingFiveMinutes2;
        this.finishedState = remainingFiveMinutes2;
        this.timerState = currentHalfState;
    }

    /**
     * The timer value is set before the finished flag. LiveData.setValue must run on the main
     * thread.
     */
    public final void selectDuration(int minutes) {
        MutableLiveData timerLiveData = this.timerLiveData;
        timerLiveData.setValue(TimerWrapperFactory.fromMinutes(minutes));
        this.finishedLiveData.setValue(Boolean.TRUE);
    }
}
