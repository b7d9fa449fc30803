package spaces.onboarding

/**
 * What a confirm dialog hands back when its positive button is pressed: the listener to call and
 * the value to pass to it (the space id for the spaces page's no-apps dialog).
 */
class DialogCallback(val listener: Any, val value: Long)
