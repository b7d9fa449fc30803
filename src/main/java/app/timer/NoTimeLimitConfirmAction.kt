package app.timer

import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class NoTimeLimitConfirmAction(
    private val activity: TimerActivity,
    private val caller: Int
) : FunctionReferenceImpl(0, kotlin.jvm.internal.Intrinsics.Kotlin::class.java, "onConfirm", "showNoTimeLimitDialog\$onConfirm(Lcom/motorola/om/presentation/ui/timer/TimerActivity;I)V", 0), () -> Unit {
    /**
     * Passes the caller code unchanged; invoke does not use the function-reference metadata.
     */
    public open override fun invoke(): Unit {
        activity.onConfirmNoTimeLimit(caller)
    }
}
