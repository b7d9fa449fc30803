package com.motorola.om.domain.usecase.time

import java.util.Locale

/**
 * Formats the parts of a time shown as hh:mm:ss.
 */
object FormatterTimerUseCase {
    /**
     * Pads to at least two digits: 5 gives "05", 12 gives "12" and 100 stays "100".
     */
    @JvmStatic
    fun convertToTwoDigitTime(value: Int): String = "%02d".format(Locale.getDefault(), value)
}
