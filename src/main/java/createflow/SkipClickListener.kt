package createflow

import android.view.View

/**
 * kind 0 is the wizard's page indicator: it takes the click so it does not reach the pager below.
 */
class SkipClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> Unit
        }
    }
}
