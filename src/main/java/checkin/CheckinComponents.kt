package checkin

import android.content.Context
import app.checkin.CheckinTrigger

/**
 * What the check-in job needs when it runs: the app context and the trigger that hands the
 * counted events on.
 */
class CheckinComponents(val context: Context, val lock: CheckinTrigger)
