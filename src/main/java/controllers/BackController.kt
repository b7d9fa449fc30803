package controllers

import androidx.activity.OnBackPressedCallback

/**
 * Holds the back callback a screen registers; clear removes it.
 */
class BackController {
    var callback: OnBackPressedCallback? = null

    fun clear() {
        callback?.remove()
        callback = null
    }
}
