/*
 * Forwards a Boolean activity result straight to TimerActivity.handleAuthResult, and also acts as
 * a function reference so that two callbacks can be compared by the method and activity they
 * target.
 */
package app.timer

import androidx.activity.result.ActivityResultCallback
import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class AuthResultHandler(private val activity: TimerActivity) : ActivityResultCallback<Boolean>, FunctionAdapter {
    
    override fun onActivityResult(result: Boolean) {
        activity.handleAuthResult(result)
    }
    
    override fun equals(other: Any?): Boolean {
        return if (other is ActivityResultCallback<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }
    
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    
    /**
     * A new reference is built on every call: a one-argument reference to handleAuthResult with
     * signature (Z)V, bound to activity. Both equals and hashCode rely on it.
     */
    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(
            1, activity, TimerActivity::class.java, "handleAuthResult",
            "handleAuthResult(Z)V", 0
        )
    }
}
