package handler

import android.view.View

/**
 * Holds the view whose message queue runs the posted callbacks, so they can be removed again.
 */
class HandlerHolder(val view: View)
